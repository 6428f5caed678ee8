package androidx.databinding;

/** The root mapper that DataBindingUtil creates: the app's mapper, which brings in the module mappers. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ww.jiaoyu.DataBinderMapperImpl());
  }
}
