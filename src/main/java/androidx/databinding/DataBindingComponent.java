package androidx.databinding;

/** The binding component that the data-binding compiler would generate; no binding adapter needs an instance. */
public interface DataBindingComponent {
}
