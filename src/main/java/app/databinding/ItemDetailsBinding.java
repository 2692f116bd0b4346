/*
 * Holds the views of the manufacturer item details screen for the code that drives it. Twenty-nine
 * views arrive as constructor arguments, fourteen more are found under the root by id, and seven
 * alias fields then point at objects already held, so one view object is reachable under two names
 * and both stay in step. inflate returns the instance the data binding library builds for
 * manufacturer_item_details, and this class binds no variables of its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.activities.itemview.modules.PackagingInfoModuleView;

import moduleview.BaseModuleView;

/**
 * Views of the manufacturer item details screen (layout manufacturer_item_details). The
 * generated ItemViewBinding hands over the views of its id map; the others are looked up here by
 * id. Several callers know the same view under a second name: motionLayout is rootMnu, payButton
 * is btnPositiveMnu, reserveButton and secondaryButton are the back and share containers, and
 * bottomPanel is bottomNavContainerMnu, animatedView (the banner ModeAnimatorListener slides) is
 * bannerView, itemStatus (the label SwitchConsumer greys out) is statusLabelMnu. descriptionViewMnu (a DescriptionModuleView) and
 * soldOutViewMnu (a SoldOutStateModuleView) are typed by their nearest built supertypes until those
 * module views are in the build.
 */
public abstract class ItemDetailsBinding extends ViewDataBinding {
    /**
     * Views handed in by the constructor in parameter order; each is stored as given, so a null
     * argument stays null here.
     */
    public final LinearLayout bottomNavLayoutMnu;
    public final LinearLayout bottomNavMnu;
    public final ImageView bottomNavShadowMnu;
    public final TextView bottomStatusMnu;
    public final Button btnPositiveMnu;
    public final TextView collectTextBoldMnu;
    public final TextView collectTextNormalMnu;
    public final ImageView coverImageMnu;
    public final View descriptionViewMnu;
    public final RelativeLayout fomoLayoutMnu;
    public final TextView fomoTimerMnu;
    public final LinearLayout ibBackContainerMnu;
    public final ImageButton ibBackMnu;
    public final LinearLayout ibShareContainerMnu;
    public final ImageButton ibShareMnu;
    public final ConstraintLayout itemInfoMnu;
    public final TextView itemNameTopTvMnu;
    public final TextView itemNameTvMnu;
    public final NestedScrollView itemViewScrollViewMnu;
    public final ImageView ivStoreLogoMnu;
    public final MotionLayout rootMnu;
    public final TextView newLabelMnu;
    public final PackagingInfoModuleView packagingViewMnu;
    public final BaseModuleView soldOutViewMnu;
    public final TextView statusMnu;
    public final TextView storeNameTvMnu;
    public final LinearLayout timeInfoLayoutMnu;
    public final TextView tvOldPriceMnu;
    public final TextView tvPriceMnu;

    /**
     * Views looked up by id under root in the constructor; these are null when the inflated layout
     * lacks the id, since findViewById reports a miss as null and nothing here checks it.
     */
    public final LinearLayout bottomNavContainerMnu;
    public final ConstraintLayout headerMnu;
    public final View bannerView;
    public final TextView statusLabelMnu;
    public final TextView tvStockLabelMnu;
    public final TextView tvItemNameMnu;
    public final TextView tvToolbarTitleMnu;
    public final TextView tvCollectionLabelMnu;
    public final TextView tvStoreNameMnu;
    public final TextView collectTextMnu;
    public final View contentLayoutMnu;
    public final View dimmedLayoutMnu;
    public final View fadedLayoutMnu;
    public final View overlayLayoutMnu;

    /**
     * Second names for views already held above; each refers to the same object as its source
     * field, so changing one changes what the other shows.
     */
    public final MotionLayout motionLayout;
    public final Button payButton;
    public final View reserveButton;
    public final View secondaryButton;
    public final View bottomPanel;
    public final View animatedView;
    public final TextView itemStatus;

    /**
     * Fields are filled in three passes: arguments, id lookups, then aliases. Aliases come last
     * because bottomPanel, animatedView and itemStatus copy fields set by the lookups; moved
     * earlier, the compiler rejects reading a final field that isn't yet assigned.
     */
    public ItemDetailsBinding(Object component, View root, LinearLayout bottomNavLayoutMnu,
            LinearLayout bottomNavMnu, ImageView bottomNavShadowMnu, TextView bottomStatusMnu,
            Button btnPositiveMnu, TextView collectTextBoldMnu, TextView collectTextNormalMnu,
            ImageView coverImageMnu, View descriptionViewMnu,
            RelativeLayout fomoLayoutMnu, TextView fomoTimerMnu, LinearLayout ibBackContainerMnu,
            ImageButton ibBackMnu, LinearLayout ibShareContainerMnu, ImageButton ibShareMnu,
            ConstraintLayout itemInfoMnu, TextView itemNameTopTvMnu, TextView itemNameTvMnu,
            NestedScrollView itemViewScrollViewMnu, ImageView ivStoreLogoMnu, MotionLayout rootMnu,
            TextView newLabelMnu, PackagingInfoModuleView packagingViewMnu,
            BaseModuleView soldOutViewMnu, TextView statusMnu, TextView storeNameTvMnu,
            LinearLayout timeInfoLayoutMnu, TextView tvOldPriceMnu, TextView tvPriceMnu) {
        // The 0 passed on is the count of locally observed fields, so this binding registers no
        // observable field.
        super(component, root, 0);
        this.bottomNavLayoutMnu = bottomNavLayoutMnu;
        this.bottomNavMnu = bottomNavMnu;
        this.bottomNavShadowMnu = bottomNavShadowMnu;
        this.bottomStatusMnu = bottomStatusMnu;
        this.btnPositiveMnu = btnPositiveMnu;
        this.collectTextBoldMnu = collectTextBoldMnu;
        this.collectTextNormalMnu = collectTextNormalMnu;
        this.coverImageMnu = coverImageMnu;
        this.descriptionViewMnu = descriptionViewMnu;
        this.fomoLayoutMnu = fomoLayoutMnu;
        this.fomoTimerMnu = fomoTimerMnu;
        this.ibBackContainerMnu = ibBackContainerMnu;
        this.ibBackMnu = ibBackMnu;
        this.ibShareContainerMnu = ibShareContainerMnu;
        this.ibShareMnu = ibShareMnu;
        this.itemInfoMnu = itemInfoMnu;
        this.itemNameTopTvMnu = itemNameTopTvMnu;
        this.itemNameTvMnu = itemNameTvMnu;
        this.itemViewScrollViewMnu = itemViewScrollViewMnu;
        this.ivStoreLogoMnu = ivStoreLogoMnu;
        this.rootMnu = rootMnu;
        this.newLabelMnu = newLabelMnu;
        this.packagingViewMnu = packagingViewMnu;
        this.soldOutViewMnu = soldOutViewMnu;
        this.statusMnu = statusMnu;
        this.storeNameTvMnu = storeNameTvMnu;
        this.timeInfoLayoutMnu = timeInfoLayoutMnu;
        this.tvOldPriceMnu = tvOldPriceMnu;
        this.tvPriceMnu = tvPriceMnu;

        // Each lookup searches root and its descendants and returns the first match, so with a
        // duplicate id in the layout the first one found wins.
        this.bottomNavContainerMnu = root.findViewById(R.id.bottomNavContainerMnu);
        this.headerMnu = root.findViewById(R.id.headerMnu);
        this.bannerView = root.findViewById(R.id.bannerView);
        this.statusLabelMnu = root.findViewById(R.id.statusLabelMnu);
        this.tvStockLabelMnu = root.findViewById(R.id.tvStockLabelMnu);
        this.tvItemNameMnu = root.findViewById(R.id.tvItemNameMnu);
        this.tvToolbarTitleMnu = root.findViewById(R.id.tvToolbarTitleMnu);
        this.tvCollectionLabelMnu = root.findViewById(R.id.tvCollectionLabelMnu);
        this.tvStoreNameMnu = root.findViewById(R.id.tvStoreNameMnu);
        this.collectTextMnu = root.findViewById(R.id.collectTextMnu);
        this.contentLayoutMnu = root.findViewById(R.id.contentLayoutMnu);
        this.dimmedLayoutMnu = root.findViewById(R.id.dimmedLayoutMnu);
        this.fadedLayoutMnu = root.findViewById(R.id.fadedLayoutMnu);
        this.overlayLayoutMnu = root.findViewById(R.id.overlayLayoutMnu);

        // The first four aliases copy constructor arguments and are non-null whenever those
        // arguments were; the last three copy lookup results and are null whenever those lookups
        // missed.
        this.motionLayout = rootMnu;
        this.payButton = btnPositiveMnu;
        this.reserveButton = ibBackContainerMnu;
        this.secondaryButton = ibShareContainerMnu;
        this.bottomPanel = this.bottomNavContainerMnu;
        this.animatedView = this.bannerView;
        this.itemStatus = this.statusLabelMnu;
    }

    /** The layout declares no variables, so none is ever set. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /**
     * Inflates with no parent and without attaching, so the layout's root layout parameters aren't
     * resolved against a parent; the caller adds getRoot() to a container itself.
     */
    public static ItemDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates manufacturer_item_details and returns the binding the data
        // binding library creates for it, typed as this class; the null last argument passes no
        // binding component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.manufacturer_item_details, root, attachToRoot, null);
    }
}
