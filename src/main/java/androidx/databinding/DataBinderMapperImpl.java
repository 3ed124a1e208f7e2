package androidx.databinding;

/** The app-level merged mapper DataBindingUtil instantiates, as the data binding compiler generates it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.beans.zijia.DataBinderMapperImpl());
  }
}
