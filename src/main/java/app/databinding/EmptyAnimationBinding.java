/*
 * Abstract data binding base for a layout made of a Lottie animation, an image and a text on a
 * constraint layout root. Subclasses pass the views in and this class stores them. The static
 * inflate method creates a binding from the discover how-does-it-work card layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

import com.airbnb.lottie.LottieAnimationView;

public abstract class EmptyAnimationBinding extends ViewDataBinding {
	public static final int NO_FLAGS = 0;
	public final LottieAnimationView animation;
	public final ImageView image;
	public final ConstraintLayout rootLayout;
	public final TextView text;

	public EmptyAnimationBinding(
		Object obj,
		View view,
		LottieAnimationView animationView,
		ImageView imageView,
		ConstraintLayout rootLayout,
		TextView textView) {
		// Reserves no observed-field slots.
		super(obj, view, 0);
		this.animation = animationView;
		this.image = imageView;
		this.rootLayout = rootLayout;
		this.text = textView;
	}

    public static EmptyAnimationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates through data binding with no binding component; when attachToRoot is true the
        // new views are added to root, otherwise root only supplies layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.discover_how_does_it_work_card, root, attachToRoot, null);
    }
}
