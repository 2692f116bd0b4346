/*
 * Holds the views of a search layout: a Lottie animation, a Material text input for the query,
 * close and action buttons, a container, and title, subtitle and hint text. The constructor only
 * stores the views it is given and tells ViewDataBinding there are no observable fields to watch,
 * so instances come from a subclass that passes in already-inflated views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

public abstract class AnimatedSearchBinding extends ViewDataBinding {
    public static final int defaultFlags = 0;
    public final Button actionButton;
    public final LottieAnimationView animation;
    public final AppCompatImageButton closeButton;
    public final ConstraintLayout container;
    public final TextView hintText;
    public final TextInputEditText searchInput;
    public final TextView subtitleText;
    public final TextView titleText;

    public AnimatedSearchBinding(Object _bindingComponent, View _root, Button actionButton2, AppCompatImageButton closeButton2, ConstraintLayout container2, LottieAnimationView animation2, TextInputEditText searchInput2, TextView titleText2, TextView subtitleText2, TextView hintText2) {
        // Zero observable local fields, so no change listeners are registered.
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton2;
        this.closeButton = closeButton2;
        this.container = container2;
        this.animation = animation2;
        this.searchInput = searchInput2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
        this.hintText = hintText2;
    }
}
