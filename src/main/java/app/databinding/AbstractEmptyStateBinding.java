/*
 * Abstract binding for an empty-state layout: it holds a Lottie animation view, an icon, an action
 * button and their ConstraintLayout, each passed in by a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AbstractEmptyStateBinding extends ViewDataBinding {

    public final LottieAnimationView animationView;

    public final ConstraintLayout rootLayout;

    public final ImageView iconImage;

    public final Button actionButton;

    public AbstractEmptyStateBinding(Object _bindingComponent, View _root,
        LottieAnimationView animationView, ConstraintLayout rootLayout, ImageView iconImage,
        Button actionButton) {
        // No observable local fields are declared here, although FavoritesBinding does watch an
        // instance of this binding as one of its own fields.
        super(_bindingComponent, _root, 0);
        this.animationView = animationView;
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
    }
}
