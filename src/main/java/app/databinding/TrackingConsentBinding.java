/*
 * Abstract data binding base for the tracking consent layout: two buttons, close and help buttons,
 * a layout with two switches, and title, description and footer text. Subclasses pass the views to
 * the constructor and implement setViewModel to hold and bind a TrackingConsentViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel;

public abstract class TrackingConsentBinding extends ViewDataBinding {
    /**
     * Stays null until a subclass stores it through setViewModel.
     */
    public TrackingConsentViewModel viewModel;
    public final Button firstButton;
    public final Button secondButton;
    public final ImageButton closeButton;
    public final AppCompatImageButton helpButton;
    public final LinearLayout switchesLayout;
    public final Switch switchOne;
    public final Switch switchTwo;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView footerText;

    public TrackingConsentBinding(
        Object obj,
        View view,
        Button firstButton,
        Button secondButton,
        ImageButton closeButton,
        AppCompatImageButton helpButton,
        LinearLayout switchesLayout,
        Switch switchOne,
        Switch switchTwo,
        TextView titleText,
        TextView descriptionText,
        TextView footerText) {
        // Reserves one observed-field slot, unlike the other bases here, which pass 0.
        super(obj, view, 1);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.closeButton = closeButton;
        this.helpButton = helpButton;
        this.switchesLayout = switchesLayout;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
    }

    /**
     * Subclasses store the model in viewModel.
     */
    public abstract void setViewModel(TrackingConsentViewModel viewModel);
}
