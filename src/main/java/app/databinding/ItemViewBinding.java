/*
 * Binds the item details layout, which has a MotionLayout root and no variables or observed
 * fields. The constructor maps 38 views by id, hands 29 of them to ItemDetailsBinding, stores
 * itself on the root and marks itself dirty. Afterwards, executeBindings only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.app.tgtg.R;
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView;
import com.app.tgtg.activities.itemview.modules.PackagingInfoModuleView;
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView;

public final class ItemViewBinding extends ItemDetailsBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  public ItemViewBinding(DataBindingComponent bindingComponent, View root) {
    // 38 slots are mapped: slot 0 is the root, and slots 1 to 37 come from the ids in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 38, null, sViewsWithIds));
  }

  private ItemViewBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each index must match the slot given to that id in sViewsWithIds; a wrong index casts the
    // wrong view or throws ClassCastException. Slots 2, 8, 11, 13, 15, 17, 23, 24 and 26 are
    // filled by mapBindings but are not passed here.
    super(bindingComponent, root,       (LinearLayout) bindings[36] /* bottomNavLayoutMnu */ ,
       (LinearLayout) bindings[32] /* bottomNavMnu */ ,
       (ImageView) bindings[33] /* bottomNavShadowMnu */ ,
       (TextView) bindings[6] /* bottomStatusMnu */ ,
       (Button) bindings[37] /* btnPositiveMnu */ ,
       (TextView) bindings[30] /* collectTextBoldMnu */ ,
       (TextView) bindings[31] /* collectTextNormalMnu */ ,
       (ImageView) bindings[7] /* coverImageMnu */ ,
       (DescriptionModuleView) bindings[4] /* descriptionViewMnu */ ,
       (RelativeLayout) bindings[34] /* fomoLayoutMnu */ ,
       (TextView) bindings[35] /* fomoTimerMnu */ ,
       (LinearLayout) bindings[18] /* ibBackContainerMnu */ ,
       (ImageButton) bindings[19] /* ibBackMnu */ ,
       (LinearLayout) bindings[20] /* ibShareContainerMnu */ ,
       (ImageButton) bindings[21] /* ibShareMnu */ ,
       (ConstraintLayout) bindings[22] /* itemInfoMnu */ ,
       (TextView) bindings[16] /* itemNameTopTvMnu */ ,
       (TextView) bindings[10] /* itemNameTvMnu */ ,
       (NestedScrollView) bindings[1] /* itemViewScrollViewMnu */ ,
       (ImageView) bindings[9] /* ivStoreLogoMnu */ ,
       (MotionLayout) bindings[0] /* rootMnu */ ,
       (TextView) bindings[12] /* newLabelMnu */ ,
       (PackagingInfoModuleView) bindings[5] /* packagingViewMnu */ ,
       (SoldOutStateModuleView) bindings[3] /* soldOutViewMnu */ ,
       (TextView) bindings[14] /* statusMnu */ ,
       (TextView) bindings[25] /* storeNameTvMnu */ ,
       (LinearLayout) bindings[29] /* timeInfoLayoutMnu */ ,
       (TextView) bindings[27] /* tvOldPriceMnu */ ,
       (TextView) bindings[28] /* tvPriceMnu */ );
        // The plain tag is reset to null. The binding goes under the R.id.dataBinding key, which
        // is a separate keyed tag, so the two do not overwrite each other.
        this.rootMnu.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // This marks the binding dirty and requests a rebind, so executeBindings runs at least
        // once after construction.
        invalidateAll();
  }
  static {
    // This runs before any constructor reads the table. Each entry maps a view id to its index in
    // the bindings array. Index 0 is left out because mapBindings puts the root there.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.itemViewScrollViewMnu, 1);
    sViewsWithIds.put(R.id.llDataMnu, 2);
    sViewsWithIds.put(R.id.soldOutViewMnu, 3);
    sViewsWithIds.put(R.id.descriptionViewMnu, 4);
    sViewsWithIds.put(R.id.packagingViewMnu, 5);
    sViewsWithIds.put(R.id.bottomStatusMnu, 6);
    sViewsWithIds.put(R.id.coverImageMnu, 7);
    sViewsWithIds.put(R.id.storeNameGradientMnu, 8);
    sViewsWithIds.put(R.id.ivStoreLogoMnu, 9);
    sViewsWithIds.put(R.id.itemNameTvMnu, 10);
    sViewsWithIds.put(R.id.newLabelContainerMnu, 11);
    sViewsWithIds.put(R.id.newLabelMnu, 12);
    sViewsWithIds.put(R.id.statusContainerMnu, 13);
    sViewsWithIds.put(R.id.statusMnu, 14);
    sViewsWithIds.put(R.id.topNamesLayoutMnu, 15);
    sViewsWithIds.put(R.id.itemNameTopTvMnu, 16);
    sViewsWithIds.put(R.id.spacerMnu, 17);
    sViewsWithIds.put(R.id.ibBackContainerMnu, 18);
    sViewsWithIds.put(R.id.ibBackMnu, 19);
    sViewsWithIds.put(R.id.ibShareContainerMnu, 20);
    sViewsWithIds.put(R.id.ibShareMnu, 21);
    sViewsWithIds.put(R.id.itemInfoMnu, 22);
    sViewsWithIds.put(R.id.itemInfoMainMnu, 23);
    sViewsWithIds.put(R.id.magicBagIconMnu, 24);
    sViewsWithIds.put(R.id.storeNameTvMnu, 25);
    sViewsWithIds.put(R.id.priceLayoutMnu, 26);
    sViewsWithIds.put(R.id.tvOldPriceMnu, 27);
    sViewsWithIds.put(R.id.tvPriceMnu, 28);
    sViewsWithIds.put(R.id.timeInfoLayoutMnu, 29);
    sViewsWithIds.put(R.id.collectTextBoldMnu, 30);
    sViewsWithIds.put(R.id.collectTextNormalMnu, 31);
    sViewsWithIds.put(R.id.bottomNavMnu, 32);
    sViewsWithIds.put(R.id.bottomNavShadowMnu, 33);
    sViewsWithIds.put(R.id.fomoLayoutMnu, 34);
    sViewsWithIds.put(R.id.fomoTimerMnu, 35);
    sViewsWithIds.put(R.id.bottomNavLayoutMnu, 36);
    sViewsWithIds.put(R.id.btnPositiveMnu, 37);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
            // The single flag 0x1 stands for the whole layout, since there is nothing finer to
            // track.
            mDirtyFlags = 0x1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // The read happens under the same lock that invalidateAll and executeBindings use to
        // write, so it sees their latest value.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No LiveData or observable is registered, so a change never marks this binding dirty.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // With no expressions to evaluate, clearing the flag is all a binding pass does.
      mDirtyFlags = 0;
    }
  }
}
