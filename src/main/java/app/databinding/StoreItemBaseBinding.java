/*
 * Abstract data binding base for a store item card: the card, a cover image and logo, a gradient,
 * an about section with its button, stock image and text, a new badge, the item name, delivery
 * text, old and current prices, and more-items text. Subclasses look up the views and pass them in
 * constructor order; this class only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class StoreItemBaseBinding extends ViewDataBinding {
	public static final int NO_FLAGS = 0;
	public final LinearLayout aboutLayout;
	public final Button aboutButton;
	public final CardView storeCard;
	public final TextView deliveryText;
	public final LinearLayout gradientLayout;
	public final TextView itemNameText;
	public final ImageView storeCoverImage;
	public final ImageView storeLogo;
	public final TextView moreItemsText;
	public final LinearLayout stockLayout;
	public final TextView newBadgeText;
	public final TextView oldPriceText;
	public final TextView priceText;
	public final ImageView stockImage;
	public final TextView stockText;

	/**
	 * The order here decides which view lands in which field, and StoreItemBinding's super call
	 * follows it exactly.
	 */
	public StoreItemBaseBinding(
		Object obj,
		View view,
		LinearLayout aboutLayout,
		Button aboutButton,
		CardView storeCard,
		TextView deliveryText,
		LinearLayout gradientLayout,
		TextView itemNameText,
		ImageView storeCoverImage,
		ImageView storeLogo,
		TextView moreItemsText,
		LinearLayout stockLayout,
		TextView newBadgeText,
		TextView oldPriceText,
		TextView priceText,
		ImageView stockImage,
		TextView stockText) {
		// Zero observed-field slots.
		super(obj, view, 0);
		this.aboutLayout = aboutLayout;
		this.aboutButton = aboutButton;
		this.storeCard = storeCard;
		this.deliveryText = deliveryText;
		this.gradientLayout = gradientLayout;
		this.itemNameText = itemNameText;
		this.storeCoverImage = storeCoverImage;
		this.storeLogo = storeLogo;
		this.moreItemsText = moreItemsText;
		this.stockLayout = stockLayout;
		this.newBadgeText = newBadgeText;
		this.oldPriceText = oldPriceText;
		this.priceText = priceText;
		this.stockImage = stockImage;
		this.stockText = stockText;
	}
}
