/*
 * Gathers the views of an item detail screen into one object whose public final fields screen code
 * reads directly. Nothing here inflates or looks up views. The constructor takes forty-two
 * arguments by position and stores them in the named fields. It then fills the alias fields from
 * the same arguments, so an alias and its source name one view for the whole life of the object.
 * getRoot hands back the MotionLayout passed first, and it is the only method.
 */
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

import tooltip.FavoriteTooltipBinding;

/**
 * Holds every view of the item detail layout (item_view_view), named by the layout ids the activity
 * looks up, in the order it passes them. A few callers use other names for the same views; those
 * are kept as aliases below.
 */
public final class ItemDetailBinding {
    /**
     * Passed first. sectionContainer aliases it and getRoot returns it.
     */
    public final MotionLayout rootLayout;
    public final ItemAddressModuleView addressView;
    public final LinearLayout bottomNav;
    public final LinearLayout bottomNavLayout;
    public final ImageView bottomNavShadow;
    /**
     * Also exposed as bottomPanel, so setting text through either name changes the same TextView.
     */
    public final TextView bottomStatus;
    /**
     * Backs two aliases, bottomBar and reserveButton. A listener or state set through any of the
     * three names lands on this one Button.
     */
    public final Button btnPositive;
    public final TextView collectText;
    public final ImageView coverImage;
    public final DescriptionModuleView descriptionView;
    /**
     * A nested binding rather than a view, so the tooltip's own views are reached through its
     * fields.
     */
    public final FavoriteTooltipBinding favoriteTooltip;
    public final RelativeLayout fomoLayout;
    public final TextView fomoTimer;
    public final ImageButton ibBack;
    public final LinearLayout ibBackContainer;
    public final LinearLayout ibFavoriteContainer;
    /**
     * ibShare is the ImageButton and ibShareContainer is a separate LinearLayout argument.
     * shareButton aliases only the button, just as backButton does for ibBack.
     */
    public final ImageButton ibShare;
    public final LinearLayout ibShareContainer;
    /**
     * Also exposed as infoContainer.
     */
    public final ConstraintLayout itemInfo;
    /**
     * Also exposed as titleView.
     */
    public final TextView itemName;
    public final TextView itemRating;
    public final TextView itemRatingCount;
    /**
     * Also exposed as favoriteIcon. ibFavoriteContainer is a separate LinearLayout argument.
     */
    public final FavoriteIconView itemViewFavIcon;
    public final NestedScrollView itemViewScrollView;
    /**
     * Also exposed as shopLogo.
     */
    public final ImageView ivStoreLogo;
    public final LinearLayout llRating;
    public final MessageBarView messageBar;
    public final NearByStoresModuleView nearByStoresView;
    public final TextView newLabel;
    public final PackagingInfoModuleView packagingView;
    public final TextView pickupDay;
    public final TextView pickupTime;
    public final ItemRatingModuleView ratingView;
    public final SoldOutStateModuleView soldOutView;
    /**
     * Backs two aliases, statusLabel and soldOutTitle, so a text or visibility change made through
     * one name shows through all three.
     */
    public final TextView status;
    public final TextView storeName;
    public final LinearLayout timeInfoLayout;
    public final TextView tvNoRating;
    public final TextView tvOldPrice;
    public final TextView tvPrice;
    public final TextView tvStoreNameTop;

    /** Aliases: the back, favourite, share and reserve controls, and the MotionLayout root. */
    public final ImageButton backButton;
    public final FavoriteIconView favoriteIcon;
    public final ImageButton shareButton;
    public final Button bottomBar;
    /**
     * The same MotionLayout as rootLayout and getRoot().
     */
    public final MotionLayout sectionContainer;
    public final TextView titleView;
    public final ConstraintLayout infoContainer;
    public final TextView statusLabel;
    public final TextView bottomPanel;
    /** The store logo, the status label faded out when the window closes, and the reserve button. */
    public final ImageView shopLogo;
    public final TextView soldOutTitle;
    public final Button reserveButton;

    /**
     * Many arguments share a type (TextView, LinearLayout, ImageView), so passing two in swapped
     * places compiles but wires the wrong views. Keep every call site in exactly this order.
     */
    public ItemDetailBinding(MotionLayout rootLayout2, ItemAddressModuleView addressView2, LinearLayout bottomNav2, LinearLayout bottomNavLayout2, ImageView bottomNavShadow2, TextView bottomStatus2, Button btnPositive2, TextView collectText2, ImageView coverImage2, DescriptionModuleView descriptionView2, FavoriteTooltipBinding favoriteTooltip2, RelativeLayout fomoLayout2, TextView fomoTimer2, ImageButton ibBack2, LinearLayout ibBackContainer2, LinearLayout ibFavoriteContainer2, ImageButton ibShare2, LinearLayout ibShareContainer2, ConstraintLayout itemInfo2, TextView itemName2, TextView itemRating2, TextView itemRatingCount2, FavoriteIconView itemViewFavIcon2, NestedScrollView itemViewScrollView2, ImageView ivStoreLogo2, LinearLayout llRating2, MessageBarView messageBar2, MotionLayout motionRoot2, NearByStoresModuleView nearByStoresView2, TextView newLabel2, PackagingInfoModuleView packagingView2, TextView pickupDay2, TextView pickupTime2, ItemRatingModuleView ratingView2, SoldOutStateModuleView soldOutView2, TextView status2, TextView storeName2, LinearLayout timeInfoLayout2, TextView tvNoRating2, TextView tvOldPrice2, TextView tvPrice2, TextView tvStoreNameTop2) {
        this.rootLayout = rootLayout2;
        this.addressView = addressView2;
        this.bottomNav = bottomNav2;
        this.bottomNavLayout = bottomNavLayout2;
        this.bottomNavShadow = bottomNavShadow2;
        this.bottomStatus = bottomStatus2;
        this.btnPositive = btnPositive2;
        this.collectText = collectText2;
        this.coverImage = coverImage2;
        this.descriptionView = descriptionView2;
        this.favoriteTooltip = favoriteTooltip2;
        this.fomoLayout = fomoLayout2;
        this.fomoTimer = fomoTimer2;
        this.ibBack = ibBack2;
        this.ibBackContainer = ibBackContainer2;
        this.ibFavoriteContainer = ibFavoriteContainer2;
        this.ibShare = ibShare2;
        this.ibShareContainer = ibShareContainer2;
        this.itemInfo = itemInfo2;
        this.itemName = itemName2;
        this.itemRating = itemRating2;
        this.itemRatingCount = itemRatingCount2;
        this.itemViewFavIcon = itemViewFavIcon2;
        this.itemViewScrollView = itemViewScrollView2;
        this.ivStoreLogo = ivStoreLogo2;
        this.llRating = llRating2;
        this.messageBar = messageBar2;
        this.nearByStoresView = nearByStoresView2;
        this.newLabel = newLabel2;
        this.packagingView = packagingView2;
        this.pickupDay = pickupDay2;
        this.pickupTime = pickupTime2;
        this.ratingView = ratingView2;
        this.soldOutView = soldOutView2;
        this.status = status2;
        this.storeName = storeName2;
        this.timeInfoLayout = timeInfoLayout2;
        this.tvNoRating = tvNoRating2;
        this.tvOldPrice = tvOldPrice2;
        this.tvPrice = tvPrice2;
        this.tvStoreNameTop = tvStoreNameTop2;
        // These aliases copy the constructor arguments, which are the same references just stored.
        // They therefore do not depend on the assignments above.
        this.backButton = ibBack2;
        this.favoriteIcon = itemViewFavIcon2;
        this.shareButton = ibShare2;
        this.bottomBar = btnPositive2;
        this.sectionContainer = rootLayout2;
        this.titleView = itemName2;
        this.infoContainer = itemInfo2;
        this.statusLabel = status2;
        this.bottomPanel = bottomStatus2;
        this.shopLogo = ivStoreLogo2;
        // status2 is assigned twice: to statusLabel above and to soldOutTitle here.
        this.soldOutTitle = status2;
        this.reserveButton = btnPositive2;
    }

    /**
     * Returns rootLayout. sectionContainer holds the same reference.
     */
    public MotionLayout getRoot() {
        return rootLayout;
    }
}
