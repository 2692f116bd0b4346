/*
 * Gives one shape to three different header layouts, so callers can read the title, subtitle,
 * views and controls through shared fields. Each constructor is picked by its argument types and
 * records the wrapped layout in layoutType: 1 for the Switch variant, 2 for the Button variant and
 * 0 for the LargeIconButton variant. Parameter names are shared across constructors and do not
 * match what each field receives.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.LargeIconButton;
import layouts.LayoutHolder;

public final class MultiLayoutBinding {
    /**
     * actionControl holds a View, a LayoutHolder or a ToolbarBinding depending on layoutType, so
     * check layoutType before casting it.
     */
    public final Object actionControl;
    public final int layoutType;
    public final View primaryView;
    /**
     * primaryControl holds a LayoutHolder, a Button or a LargeIconButton for layoutType 1, 2 and 0
     * respectively.
     */
    public final Object primaryControl;
    public final ConstraintLayout root;
    public final View secondaryView;
    public final TextView subtitleText;
    public final View tertiaryView;
    public final TextView titleText;

    /**
     * With layoutType 1, the first Switch becomes primaryView and the LayoutHolder becomes
     * primaryControl.
     */
    public MultiLayoutBinding(ConstraintLayout rootView, Switch detailHeaderCheckbox, Switch detailHeaderImage, LayoutHolder detailHeaderLayout, TextView detailHeaderText, TextView detailHeaderSubtext, View detailHeaderSubcontainer, View detailHeaderTopSeparator) {
        this.layoutType = 1;
        this.root = rootView;
        this.primaryView = detailHeaderCheckbox;
        this.secondaryView = detailHeaderImage;
        this.primaryControl = detailHeaderLayout;
        this.titleText = detailHeaderText;
        this.subtitleText = detailHeaderSubtext;
        this.tertiaryView = detailHeaderSubcontainer;
        this.actionControl = detailHeaderTopSeparator;
    }

    /**
     * Here the ImageView is primaryView and the ConstraintLayout is tertiaryView.
     */
    public MultiLayoutBinding(ConstraintLayout rootView, Button detailHeaderImage, Button detailHeaderCheckbox, ImageView detailHeaderLayout, ConstraintLayout detailHeaderSubcontainer, LayoutHolder detailHeaderText, TextView detailHeaderSubtext, TextView detailHeaderTopSeparator) {
        this.layoutType = 2;
        this.root = rootView;
        this.secondaryView = detailHeaderImage;
        this.primaryControl = detailHeaderCheckbox;
        this.primaryView = detailHeaderLayout;
        this.tertiaryView = detailHeaderSubcontainer;
        this.actionControl = detailHeaderText;
        this.titleText = detailHeaderSubtext;
        this.subtitleText = detailHeaderTopSeparator;
    }

    /**
     * The three LargeIconButton arguments go to secondaryView, primaryControl and tertiaryView in
     * that order.
     */
    public MultiLayoutBinding(ConstraintLayout rootView, TextView detailHeaderImage, ImageView detailHeaderCheckbox, LargeIconButton detailHeaderLayout, LargeIconButton detailHeaderSubcontainer, LargeIconButton detailHeaderText, TextView detailHeaderSubtext, ToolbarBinding detailHeaderTopSeparator) {
        this.layoutType = 0;
        this.root = rootView;
        this.titleText = detailHeaderImage;
        this.primaryView = detailHeaderCheckbox;
        this.secondaryView = detailHeaderLayout;
        this.primaryControl = detailHeaderSubcontainer;
        this.tertiaryView = detailHeaderText;
        this.subtitleText = detailHeaderSubtext;
        this.actionControl = detailHeaderTopSeparator;
    }
}
