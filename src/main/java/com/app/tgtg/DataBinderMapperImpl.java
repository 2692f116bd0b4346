package com.app.tgtg;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import app.databinding.ActionCardBindingImpl;
import app.databinding.AddSomethingBinding;
import app.databinding.BannerBinding;
import app.databinding.BucketListBinding;
import app.databinding.BulletPointBindingImpl;
import app.databinding.CareersBinding;
import app.databinding.CarouselBinding;
import app.databinding.DiscoverLocationPickerBindingImpl;
import app.databinding.DonationBinding;
import app.databinding.EmptyAnimationBindingImpl;
import app.databinding.FavoriteItemBinding;
import app.databinding.ItemRatioBinding;

/**
 * The app's data-binding mapper, as the data-binding compiler writes it: each data-binding layout
 * (its root tagged "layout/NAME_0") is bound by its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /** Creates the binding of one layout over its inflated root. */
    public interface Factory {
        ViewDataBinding create(DataBindingComponent component, View root);
    }

    private static final SparseArray<Factory> FACTORIES = new SparseArray<>();
    private static final SparseArray<String> NAMES = new SparseArray<>();
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();
    /** BR ids: 0 is every property; 1 is bulletText (BulletPointBindingImpl). */
    private static final String[] BR_NAMES = {"_all", "bulletText"};

    static {
        add(R.layout.add_something_button, "add_something_button", AddSomethingBinding::new);
        add(R.layout.alert_banner, "alert_banner", BannerBinding::new);
        add(R.layout.browse_bucket_list, "browse_bucket_list", BucketListBinding::new);
        add(R.layout.bullet_point_item, "bullet_point_item", BulletPointBindingImpl::new);
        add(R.layout.careers_card, "careers_card", CareersBinding::new);
        add(R.layout.carousel_view, "carousel_view", CarouselBinding::new);
        add(R.layout.discover_donation_card, "discover_donation_card", DonationBinding::new);
        add(R.layout.discover_how_does_it_work_card, "discover_how_does_it_work_card", EmptyAnimationBindingImpl::new);
        add(R.layout.discover_location_picker, "discover_location_picker", DiscoverLocationPickerBindingImpl::new);
        add(R.layout.discover_not_live_here, "discover_not_live_here", ActionCardBindingImpl::new);
        add(R.layout.item_ratio_view, "item_ratio_view", ItemRatioBinding::new);
        add(R.layout.large_icon_button, "large_icon_button", FavoriteItemBinding::new);
    }

    private static void add(int layoutId, String name, Factory factory) {
        FACTORIES.put(layoutId, factory);
        NAMES.put(layoutId, name);
        LAYOUT_IDS.put("layout/" + name + "_0", layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Factory factory = FACTORIES.get(layoutId);
        if (factory == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!("layout/" + NAMES.get(layoutId) + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + NAMES.get(layoutId) + " is invalid. Received: " + tag);
        }
        return factory.create(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here has a <merge> root, so none binds several root views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer id = LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int id) {
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }
}
