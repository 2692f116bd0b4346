/*
 * Abstract data binding base for an order item row on a RelativeLayout root. The row has a card
 * view, title, subtitle, detail, count, label and value texts, an icon, an arrow and five numbered
 * images. Subclasses pass the views in, and this class stores them in final fields in the order
 * they are given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class OrderItemBinding extends ViewDataBinding {
	public static final int NO_FLAGS = 0;
	public final TextView titleText;
	public final TextView subtitleText;
	public final CardView cardView;
	public final ImageView iconImage;
	public final TextView detailText;
	public final ImageView arrowImage;
	public final LinearLayout contentLayout;
	public final RelativeLayout rootLayout;
	public final TextView countText;
	public final ImageView imageOne;
	public final ImageView imageTwo;
	public final ImageView imageThree;
	public final ImageView imageFour;
	public final ImageView imageFive;
	public final TextView labelText;
	public final TextView valueText;

	/**
	 * Parameters are positional: the three leading TextViews become title, subtitle and detail,
	 * which are split by the card and icon arguments. The five consecutive ImageViews fill
	 * imageOne to imageFive in order, and the last two TextViews become label and value.
	 */
	public OrderItemBinding(
		Object obj,
		View view,
		TextView textView,
		TextView textView2,
		CardView cardView,
		ImageView imageView,
		TextView textView3,
		ImageView imageView2,
		LinearLayout linearLayout,
		RelativeLayout relativeLayout,
		TextView textView4,
		ImageView imageView3,
		ImageView imageView4,
		ImageView imageView5,
		ImageView imageView6,
		ImageView imageView7,
		TextView textView5,
		TextView textView6) {
		// No observed-field slots are reserved.
		super(obj, view, 0);
		this.titleText = textView;
		this.subtitleText = textView2;
		this.cardView = cardView;
		this.iconImage = imageView;
		this.detailText = textView3;
		this.arrowImage = imageView2;
		this.contentLayout = linearLayout;
		this.rootLayout = relativeLayout;
		this.countText = textView4;
		this.imageOne = imageView3;
		this.imageTwo = imageView4;
		this.imageThree = imageView5;
		this.imageFour = imageView6;
		this.imageFive = imageView7;
		this.labelText = textView5;
		this.valueText = textView6;
	}
}
