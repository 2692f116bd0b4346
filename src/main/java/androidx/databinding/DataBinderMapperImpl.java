package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates (the data-binding compiler writes it for each app): it
 * merges the app's own mapper, which knows the app's data-binding layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.app.tgtg.DataBinderMapperImpl());
    }
}
