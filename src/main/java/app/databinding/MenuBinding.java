package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.MenuItemView;

/**
 * Abstract base for the menu screen: three menu item views, the scroll view and the nested toolbar
 * binding, which a subclass may pass as null.
 */
public abstract class MenuBinding extends ViewDataBinding {
    public static final int NO_VIEW_ID = 0;
    public final MenuItemView manufacturerItem;
    public final ScrollView menuScroll;
    public final MenuItemView paymentItem;
    public final MenuItemView profileItem;
    public final ToolbarBinding toolbar;

    /**
     * Item arguments map in order to profile, payment, then manufacturer.
     */
    public MenuBinding(Object obj, View view, MenuItemView menuItemView, MenuItemView menuItemView2, MenuItemView menuItemView3, ScrollView scrollView, ToolbarBinding toolbarBinding) {
        super(obj, view, 0);
        this.profileItem = menuItemView;
        this.paymentItem = menuItemView2;
        this.manufacturerItem = menuItemView3;
        this.menuScroll = scrollView;
        this.toolbar = toolbarBinding;
    }
}
