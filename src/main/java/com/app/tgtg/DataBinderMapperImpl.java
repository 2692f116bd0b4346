/*
 * Answers the data binding library's lookups for this app's layouts from two tables filled in the
 * static block: layout id to binding class name, and root tag to layout id. getDataBinder checks
 * that a view's tag names the same layout it is being bound as, then builds the binding by
 * reflection. getLayoutId maps a tag back to its layout id, and convertBrIdToString names the
 * bindable property ids it knows.
 */
package com.app.tgtg;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps each data-binding layout of the app (a layout whose root carries the tag "layout/NAME_0")
 * to the binding class that binds it. Binding classes are named, not referenced, and built through
 * their (DataBindingComponent, View) constructor, so this table compiles while some of them are not
 * in the build yet.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Layout id to the fully qualified name of its binding class.
     */
    private static final Map<Integer, String> BINDINGS = new HashMap<>();
    /**
     * Root tag to layout id, the reverse direction of BINDINGS, with each key written as
     * layout/NAME_0.
     */
    private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();

    /**
     * Fills both tables for one layout; for example, the name "menu_screen" stores the tag key
     * "layout/menu_screen_0". A repeated layout id or name overwrites the earlier entry.
     */
    private static void add(String name, int layoutId, String bindingClass) {
        BINDINGS.put(layoutId, bindingClass);
        LAYOUT_IDS.put("layout/" + name + "_0", layoutId);
    }

    static {
        // one line per data-binding layout
        add("add_something_button", R.layout.add_something_button, "app.databinding.AddSomethingBinding");
        add("alert_banner", R.layout.alert_banner, "app.databinding.BannerBinding");
        add("browse_bucket_list", R.layout.browse_bucket_list, "app.databinding.BucketListBinding");
        add("bullet_point_item", R.layout.bullet_point_item, "app.databinding.BulletPointBindingImpl");
        add("careers_card", R.layout.careers_card, "app.databinding.CareersBinding");
        add("carousel_view", R.layout.carousel_view, "app.databinding.CarouselBinding");
        add("discover_donation_card", R.layout.discover_donation_card, "app.databinding.DonationBinding");
        add("discover_how_does_it_work_card", R.layout.discover_how_does_it_work_card, "app.databinding.EmptyAnimationBindingImpl");
        add("discover_location_picker", R.layout.discover_location_picker, "app.databinding.DiscoverLocationPickerBindingImpl");
        add("discover_not_live_here", R.layout.discover_not_live_here, "app.databinding.ActionCardBindingImpl");
        add("favorite_list_empty_state", R.layout.favorite_list_empty_state, "app.databinding.DiscoverEmptyBinding");
        add("fragment_favorites", R.layout.fragment_favorites, "app.databinding.FavoritesBinding");
        add("item_ratio_view", R.layout.item_ratio_view, "app.databinding.ItemRatioBinding");
        add("large_icon_button", R.layout.large_icon_button, "app.databinding.FavoriteItemBinding");
        add("list_item_manufacturer", R.layout.list_item_manufacturer, "app.databinding.StoreItemBinding");
        add("manufacturer_item_details", R.layout.manufacturer_item_details, "app.databinding.ItemViewBinding");
        add("menu_screen", R.layout.menu_screen, "app.databinding.MenuScreenBinding");
        add("monthly_stats_card", R.layout.monthly_stats_card, "app.databinding.MonthlyStatsBinding");
        add("onboarding_fragment", R.layout.onboarding_fragment, "app.databinding.OnboardingBinding");
        add("opt_in_template", R.layout.opt_in_template, "app.databinding.OnboardingDialogBinding");
        add("order_list_month_item", R.layout.order_list_month_item, "app.databinding.MonthlyOrdersBinding");
        add("order_list_item_new", R.layout.order_list_item_new, "app.databinding.OrderItemBindingImpl");
        add("recommendation_empty_view", R.layout.recommendation_empty_view, "app.databinding.RecommendationEmptyBindingImpl");
        add("item_reservation_alert_view_layout", R.layout.item_reservation_alert_view_layout, "app.databinding.ReservationAlertBinding");
        add("recycler_item_loading", R.layout.recycler_item_loading, "app.databinding.LoadingItemBinding");
        add("store_card", R.layout.store_card, "app.databinding.StoreCardBinding");
        add("user_feedback_bottom_sheet", R.layout.user_feedback_bottom_sheet, "app.databinding.FeedbackSheetBindingImpl");
    }

    private static ViewDataBinding create(String bindingClass, DataBindingComponent component, View root) {
        try {
            // A class that cannot be loaded, or that lacks a public (DataBindingComponent, View)
            // constructor, ends in an IllegalStateException naming the class.
            Constructor<?> constructor = Class.forName(bindingClass).getConstructor(DataBindingComponent.class, View.class);
            return (ViewDataBinding) constructor.newInstance(component, root);
        } catch (InvocationTargetException e) {
            // An exception thrown inside the constructor arrives wrapped; it is unwrapped so
            // callers see the original RuntimeException or Error, and a checked cause is wrapped
            // once in a RuntimeException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding class " + bindingClass, e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String bindingClass = BINDINGS.get(layoutId);
        // A layout not in the table gets null, which tells the caller this mapper does not bind
        // it.
        if (bindingClass == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The tag is compared as a string against LAYOUT_IDS: a root tagged "layout/menu_screen_0"
        // passes only when layoutId is R.layout.menu_screen, and an unknown tag looks up null and
        // fails the check.
        if (!Integer.valueOf(layoutId).equals(LAYOUT_IDS.get(tag.toString()))) {
            throw new IllegalArgumentException("The tag for this layout is invalid. Received: " + tag);
        }
        return create(bindingClass, component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout of the app has a <merge> root.
        return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both return 0, so callers treat 0 as meaning no layout.
        Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        switch (localId) {
            // Id 0 stands for all properties at once.
            case 0: return "_all";
            case 1: return "bulletText"; // BulletPointBindingImpl.setBulletText notifies 1
            default: return null;
        }
    }
}
