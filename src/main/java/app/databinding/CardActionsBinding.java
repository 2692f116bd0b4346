/*
 * Abstract data binding base for a card with an action button, an icon, a title and subtitle text,
 * and a constraint layout root. Subclasses find the views in the layout and pass them up, and this
 * class only stores them in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardActionsBinding extends ViewDataBinding {
	public static final int NO_FLAGS = 0;
	public final Button actionButton;
	public final ImageView iconImage;
	public final TextView titleText;
	public final TextView subtitleText;
	public final ConstraintLayout rootLayout;

	public CardActionsBinding(
		Object obj,
		View view,
		Button button,
		ImageView imageView,
		TextView textView,
		TextView textView2,
		ConstraintLayout constraintLayout) {
		// A local field count of 0 means this binding reserves no slots for observed fields.
		super(obj, view, 0);
		this.actionButton = button;
		this.iconImage = imageView;
		this.titleText = textView;
		this.subtitleText = textView2;
		this.rootLayout = constraintLayout;
	}
}
