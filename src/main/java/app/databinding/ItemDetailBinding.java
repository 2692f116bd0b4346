package app.databinding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.app.tgtg.activities.itemview.modules.DescriptionModuleView;
import com.app.tgtg.activities.itemview.modules.ItemAddressModuleView;
import com.app.tgtg.activities.itemview.modules.ItemRatingModuleView;
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleView;
import com.app.tgtg.activities.itemview.modules.PackagingInfoModuleView;
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView;
import com.app.tgtg.customview.FavoriteIconView;
import com.app.tgtg.customview.MessageBarView;

import pickup.PickupModule;

/**
 * Holds every view of the item detail layout, including the module views and a PickupModule.
 * Fields are only assigned, never checked, so any may be null if the caller passes null.
 */
public final class ItemDetailBinding {
    public final ItemAddressModuleView addressModule;
    public final LinearLayout bottomBar;
    public final LinearLayout detailsContainer;
    /**
     * The four footer text views (note, price, time, title) arrive at scattered argument
     * positions; keep each tied to its own parameter.
     */
    public final TextView footerNote;
    public final TextView footerPrice;
    public final TextView footerTimeView;
    public final TextView footerTitle;
    public final LinearLayout footerContainer;
    /**
     * Two separate favourite references exist: this FavoriteIconView and favoriteButton, an
     * ImageButton.
     */
    public final FavoriteIconView favoriteIcon;
    public final ImageButton favoriteButton;
    public final DescriptionModuleView descriptionModule;
    /**
     * Three plain ImageViews (heroImage, shopLogo, imageView) come from distinct arguments, so
     * swapping their positions binds the wrong image.
     */
    public final ImageView heroImage;
    public final ImageView shopLogo;
    public final ImageView imageView;
    public final TextView titleView;
    public final LinearLayout infoContainer;
    public final ItemRatingModuleView ratingModule;
    public final TextView nearbyTitle;
    public final ImageButton shareButton;
    public final MotionLayout motionLayout;
    public final NearByStoresModuleView nearbyStoresModule;
    public final TextView storeNameView;
    public final PackagingInfoModuleView packagingModule;
    public final LinearLayout ratingContainer;
    public final TextView priceView;
    public final RelativeLayout pickupContainer;
    public final SoldOutStateModuleView soldOutModule;
    /**
     * soldOutText with soldOutTitle, and packagingText with packagingTitle, are TextView pairs
     * passed in separate groups near the end.
     */
    public final TextView quantityView;
    public final NestedScrollView scrollView;
    public final MessageBarView messageBar;
    public final TextView soldOutText;
    public final TextView packagingText;
    public final Button reserveButton;
    public final LinearLayout sectionContainer;
    public final LinearLayout storeContainer;
    public final ConstraintLayout rootLayout;
    public final PickupModule pickupModule;
    public final TextView soldOutTitle;
    public final TextView packagingTitle;
    public final TextView timeView;
    public final TextView pickupTitle;

    /**
     * Arguments are positional, and many neighbours share a type (TextView, LinearLayout,
     * ImageView), so a swapped pair compiles and binds the wrong view. Field order above does not
     * follow this order: heroImage is the fifth argument and reserveButton the seventh.
     */
    public ItemDetailBinding(MotionLayout rootView2, ItemAddressModuleView addressModule2, LinearLayout bottomBar2, LinearLayout detailsContainer2, ImageView heroImage2, TextView footerNote2, Button reserveButton2, TextView footerPrice2, ImageView shopLogo2, DescriptionModuleView descriptionModule2, PickupModule pickupModule2, RelativeLayout pickupContainer2, TextView footerTimeView2, ImageButton favoriteButton2, LinearLayout footerContainer2, LinearLayout infoContainer2, ImageButton shareButton2, LinearLayout ratingContainer2, ConstraintLayout rootLayout2, TextView footerTitle2, TextView titleView2, TextView nearbyTitle2, FavoriteIconView favoriteIcon2, NestedScrollView scrollView2, ImageView imageView2, LinearLayout sectionContainer2, MessageBarView messageBar2, MotionLayout motionLayout2, NearByStoresModuleView nearbyStoresModule2, TextView storeNameView2, PackagingInfoModuleView packagingModule2, TextView priceView2, TextView quantityView2, ItemRatingModuleView ratingModule2, SoldOutStateModuleView soldOutModule2, TextView soldOutText2, TextView packagingText2, LinearLayout storeContainer2, TextView soldOutTitle2, TextView packagingTitle2, TextView timeView2, TextView pickupTitle2) {
        this.addressModule = addressModule2;
        this.bottomBar = bottomBar2;
        this.detailsContainer = detailsContainer2;
        this.heroImage = heroImage2;
        this.footerNote = footerNote2;
        this.reserveButton = reserveButton2;
        this.footerPrice = footerPrice2;
        this.shopLogo = shopLogo2;
        this.descriptionModule = descriptionModule2;
        this.pickupModule = pickupModule2;
        this.pickupContainer = pickupContainer2;
        this.footerTimeView = footerTimeView2;
        this.favoriteButton = favoriteButton2;
        this.footerContainer = footerContainer2;
        this.infoContainer = infoContainer2;
        this.shareButton = shareButton2;
        this.ratingContainer = ratingContainer2;
        this.rootLayout = rootLayout2;
        this.footerTitle = footerTitle2;
        this.titleView = titleView2;
        this.nearbyTitle = nearbyTitle2;
        this.favoriteIcon = favoriteIcon2;
        this.scrollView = scrollView2;
        this.imageView = imageView2;
        this.sectionContainer = sectionContainer2;
        this.messageBar = messageBar2;
        this.motionLayout = motionLayout2;
        this.nearbyStoresModule = nearbyStoresModule2;
        this.storeNameView = storeNameView2;
        this.packagingModule = packagingModule2;
        this.priceView = priceView2;
        this.quantityView = quantityView2;
        this.ratingModule = ratingModule2;
        this.soldOutModule = soldOutModule2;
        this.soldOutText = soldOutText2;
        this.packagingText = packagingText2;
        this.storeContainer = storeContainer2;
        this.soldOutTitle = soldOutTitle2;
        this.packagingTitle = packagingTitle2;
        this.timeView = timeView2;
        this.pickupTitle = pickupTitle2;
    }
}
