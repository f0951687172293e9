package androidx.databinding;

/**
 * The merged mapper DataBindingUtil loads by name. The data-binding compiler writes it per app; it
 * hands on to the app's own mapper, which brings in the base adapters mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new co.prisator.channels.DataBinderMapperImpl());
  }
}
