/*
 * Declares the views of a data-binding layout with primary and secondary buttons, title and
 * subtitle text, an icon, a divider, and footer text and link, and inflates that layout through
 * the library. A subclass fills the fields from the inflated view tree, and callers then read the
 * views directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class ActionCardBinding extends ViewDataBinding {
    public static final int defaultFlags = 0;
    public final View divider;
    public final TextView footerLink;
    public final TextView footerText;
    public final ImageView iconView;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final TextView subtitleText;
    public final TextView titleText;

    public ActionCardBinding(Object _bindingComponent, View _root, Button primaryButton2, Button secondaryButton2, TextView titleText2, TextView subtitleText2, ImageView iconView2, View divider2, TextView footerText2, TextView footerLink2) {
        // The 0 passed on is the count of observable local fields, so this binding watches no
        // observables.
        super(_bindingComponent, _root, 0);
        this.primaryButton = primaryButton2;
        this.secondaryButton = secondaryButton2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
        this.iconView = iconView2;
        this.divider = divider2;
        this.footerText = footerText2;
        this.footerLink = footerLink2;
    }

    public static ActionCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.discover_not_live_here with the default binding component. When
        // attachToRoot is true the new view is added to root; otherwise root only supplies layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.discover_not_live_here, root, attachToRoot, null);
    }
}
