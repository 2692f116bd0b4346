package androidx.databinding;

/**
 * The mapper DataBindingUtil creates on first use, as the data-binding compiler writes it: it
 * hands every layout look-up to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.app.tgtg.DataBinderMapperImpl());
    }
}
