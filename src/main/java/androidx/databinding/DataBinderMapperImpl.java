package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: it merges the app module's layout bindings.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zaltabex.module_host.DataBinderMapperImpl());
    }
}
