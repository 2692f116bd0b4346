/*
 * Abstract data-binding base for a menu layout made of three MenuItemView rows, a scroll view and
 * a nested toolbar binding, plus a static inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.MenuItemView;

public abstract class MenuBinding extends ViewDataBinding {
    public static final int NO_VIEW_ID = 0;
    public final MenuItemView manufacturerItem;
    public final ScrollView menuScroll;
    public final MenuItemView paymentItem;
    public final MenuItemView profileItem;
    public final ToolbarBinding toolbar;

    /**
     * The three MenuItemView arguments are stored as profileItem, paymentItem and
     * manufacturerItem, in that order. toolbarBinding is null when a subclass finds no toolbar
     * view.
     */
    public MenuBinding(Object obj, View view, MenuItemView menuItemView, MenuItemView menuItemView2, MenuItemView menuItemView3, ScrollView scrollView, ToolbarBinding toolbarBinding) {
        super(obj, view, 0);
        this.profileItem = menuItemView;
        this.paymentItem = menuItemView2;
        this.manufacturerItem = menuItemView3;
        this.menuScroll = scrollView;
        this.toolbar = toolbarBinding;
    }

    /** Inflates menu_screen with no parent (the account details screen sets it as content). */
    public static MenuBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.menu_screen, null, false, null);
    }
}
