/*
 * Abstract data binding base for the opt-in template layout, which holds the views of an opt-in
 * dialog: an animation, close, negative and positive buttons, header and description text, and a
 * graphics area with an image. Subclasses such as OnboardingDialogBinding supply the views in
 * constructor order. inflate creates a detached instance from the template layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

public abstract class OptInTemplateBinding extends ViewDataBinding {
	public final LottieAnimationView animation;
	public final ImageView closeButton;
	public final Button negativeButton;
	public final Button positiveButton;
	public final ConstraintLayout rootLayout;
	public final TextView descriptionText;
	public final ConstraintLayout graphicsLayout;
	public final TextView headerText;
	public final ImageView screenImage;

	public OptInTemplateBinding(
		Object obj,
		View view,
		LottieAnimationView animation,
		ImageView closeButton,
		Button negativeButton,
		Button positiveButton,
		ConstraintLayout rootLayout,
		TextView descriptionText,
		ConstraintLayout graphicsLayout,
		TextView headerText,
		ImageView screenImage) {
		// A local field count of 0 means no observed fields.
		super(obj, view, 0);
		this.animation = animation;
		this.closeButton = closeButton;
		this.negativeButton = negativeButton;
		this.positiveButton = positiveButton;
		this.rootLayout = rootLayout;
		this.descriptionText = descriptionText;
		this.graphicsLayout = graphicsLayout;
		this.headerText = headerText;
		this.screenImage = screenImage;
	}

	public static OptInTemplateBinding inflate(LayoutInflater inflater) {
		// With a null parent and attachToRoot false, no parent layout params apply and the caller
		// must add getRoot() to a hierarchy. The cast requires the binding generated for
		// opt_in_template to extend this class.
		return (OptInTemplateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.opt_in_template, null, false, null);
	}
}
