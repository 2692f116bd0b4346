/*
 * Holds references to the views of a screen built from buttons, three toggles, many containers, a
 * RecyclerView, a ListView and a nested GooglePayButtonBinding. The constructor takes thirty-two
 * arguments and copies them into the field of the matching role. Callers must therefore keep the
 * argument order exactly. Nothing here inflates, looks up or checks a view. All fields are public
 * and final, so a view reference cannot be swapped after construction.
 */
package app.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import googlepay.GooglePayButtonBinding;

public final class FilterScreenBinding {
    public final LinearLayout distanceContainer;
    public final LinearLayout emptyStateContainer;
    public final LinearLayout filterContainer;
    /**
     * filterToggle, sortToggle and mapToggle are three separate ToggleButtons. Nothing in this
     * class ties their checked states together.
     */
    public final ToggleButton filterToggle;
    public final TextView footerText;
    public final LinearLayout footerContainer;
    public final TextView headerTitle;
    public final LinearLayout headerContainer;
    public final TextView helperText;
    public final TextView infoText;
    public final FrameLayout overlayContainer;
    public final LinearLayout priceContainer;
    public final TextView sectionTitle;
    public final LinearLayout resultsContainer;
    public final LinearLayout sortOptionsContainer;
    public final LinearLayout statusContainer;
    public final Button secondaryButton;
    public final LinearLayout tagContainer;
    public final ImageView closeIcon;
    public final TextView subtitleView;
    public final Button primaryButton;
    public final ListView listView;
    public final TextView titleView;
    public final ToggleButton sortToggle;
    public final LinearLayout timeContainer;
    public final ImageView backIcon;
    /**
     * This is a nested binding rather than a view, so its own views are reached through its
     * fields.
     */
    public final GooglePayButtonBinding contentPanel;
    public final Button applyButton;
    public final ToggleButton mapToggle;
    /**
     * itemList is a RecyclerView and listView is a ListView, and the constructor keeps both.
     */
    public final RecyclerView itemList;
    public final LinearLayout sortContainer;

    /**
     * Many arguments share a type: twelve LinearLayouts, seven TextViews, three Buttons, three
     * ToggleButtons and two ImageViews. Passing two same-typed arguments in swapped places still
     * compiles but binds the wrong views, so match this order at the call site.
     */
    public FilterScreenBinding(CoordinatorLayout rootView2, Button primaryButton2, Button secondaryButton2, GooglePayButtonBinding contentPanel2, Button applyButton2, ToggleButton sortOption, LinearLayout sortContainer2, ToggleButton filterToggle2, ToggleButton mapToggle2, ImageView closeIcon2, ImageView backIcon2, LinearLayout headerContainer2, LinearLayout filterContainer2, LinearLayout sortOptionsContainer2, FrameLayout overlayContainer2, LinearLayout resultsContainer2, LinearLayout emptyStateContainer2, LinearLayout footerContainer2, LinearLayout priceContainer2, RecyclerView itemList2, LinearLayout distanceContainer2, LinearLayout timeContainer2, ListView listView2, LinearLayout statusContainer2, LinearLayout tagContainer2, TextView titleView2, TextView subtitleView2, TextView headerTitle2, TextView sectionTitle2, TextView infoText2, TextView helperText2, TextView footerText2) {
        this.primaryButton = primaryButton2;
        this.secondaryButton = secondaryButton2;
        this.contentPanel = contentPanel2;
        this.applyButton = applyButton2;
        // The parameter named sortOption fills sortToggle.
        this.sortToggle = sortOption;
        this.sortContainer = sortContainer2;
        this.filterToggle = filterToggle2;
        this.mapToggle = mapToggle2;
        this.closeIcon = closeIcon2;
        this.backIcon = backIcon2;
        this.headerContainer = headerContainer2;
        this.filterContainer = filterContainer2;
        this.sortOptionsContainer = sortOptionsContainer2;
        this.overlayContainer = overlayContainer2;
        this.resultsContainer = resultsContainer2;
        this.emptyStateContainer = emptyStateContainer2;
        this.footerContainer = footerContainer2;
        this.priceContainer = priceContainer2;
        this.itemList = itemList2;
        this.distanceContainer = distanceContainer2;
        this.timeContainer = timeContainer2;
        this.listView = listView2;
        this.statusContainer = statusContainer2;
        this.tagContainer = tagContainer2;
        this.titleView = titleView2;
        this.subtitleView = subtitleView2;
        this.headerTitle = headerTitle2;
        this.sectionTitle = sectionTitle2;
        this.infoText = infoText2;
        this.helperText = helperText2;
        this.footerText = footerText2;
    }
}
