package core;

/**
 * The data-binding variable ids shared by every binding and mapper ({@code _all} and {@code all} are
 * the same id). The app's bindings compare against the literals 0 and 2.
 */
public class BindingIds {
  public static final int _all = 0;
  public static final int all = _all;
  public static final int adapter = 1;
  public static final int viewModel = 2;
  public static final int vh = 3;
  public static final int data = 4;
}
