package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.FavoriteIconView;

/**
 * Base of the store card binding (R.layout.store_card, StoreCardBinding), named by what the cards
 * show: the constructor takes the views in StoreCardBinding's order (distance, distanceSeparator,
 * favIcon, gradient, itemName, itemRating, ivStoreCoverImage, ivStoreLogo, ratingIcon, space,
 * stockLayout, storeName, tvNew, tvOldPrice, tvPickupTimes, tvPrice, tvStockImage, tvStockText).
 */
public abstract class StoreCardBindingBase extends ViewDataBinding {
    public final TextView distance;
    public final View distanceSeparator;
    public final FavoriteIconView favIcon;
    /** The gradient strip over the cover with the logo and store name (dimmed with the cover). */
    public final LinearLayout itemDetails;
    public final TextView itemName;
    public final TextView itemRating;
    public final ImageView ivStoreCoverImage;
    public final ImageView ivStoreLogo;
    public final ImageView ratingIcon;
    public final View space;
    /** The stock badge (its background follows availability). */
    public final LinearLayout labelBackground;
    public final TextView storeName;
    public final TextView newLabel;
    public final TextView originalPrice;
    public final TextView pickupTime;
    public final TextView price;
    /** The badge's icon, shown for a last-chance item. */
    public final ImageView lastChanceLabel;
    /** The badge's text: the stock, or the collection date. */
    public final TextView collectionInfo;

    protected StoreCardBindingBase(Object component, View root, TextView distance, View distanceSeparator,
            FavoriteIconView favIcon, LinearLayout gradient, TextView itemName, TextView itemRating,
            ImageView ivStoreCoverImage, ImageView ivStoreLogo, ImageView ratingIcon, View space,
            LinearLayout stockLayout, TextView storeName, TextView tvNew, TextView tvOldPrice,
            TextView tvPickupTimes, TextView tvPrice, ImageView tvStockImage, TextView tvStockText) {
        super(component, root, 0);
        this.distance = distance;
        this.distanceSeparator = distanceSeparator;
        this.favIcon = favIcon;
        this.itemDetails = gradient;
        this.itemName = itemName;
        this.itemRating = itemRating;
        this.ivStoreCoverImage = ivStoreCoverImage;
        this.ivStoreLogo = ivStoreLogo;
        this.ratingIcon = ratingIcon;
        this.space = space;
        this.labelBackground = stockLayout;
        this.storeName = storeName;
        this.newLabel = tvNew;
        this.originalPrice = tvOldPrice;
        this.pickupTime = tvPickupTimes;
        this.price = tvPrice;
        this.lastChanceLabel = tvStockImage;
        this.collectionInfo = tvStockText;
    }

    public static StoreCardBindingBase inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.store_card, null, false, null);
    }
}
