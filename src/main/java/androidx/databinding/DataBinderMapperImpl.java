package androidx.databinding;

/** The app's data-binding mapper (generated style): DataBindingUtil loads it by this name; it merges the kit's and the analytics library's mappers. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zoho.work.drive.testlibrary.DataBinderMapperImpl());
    addMapper(new com.zoho.zanalytics.DataBinderMapperImpl());
  }
}
