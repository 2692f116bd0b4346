/*
 * Connects the store card layout to StoreCardBindingBase. The static table gives indices 1 to 20
 * to the card's views, mapBindings fills a 21-slot array from the inflated tree, and the private
 * constructor casts 18 of those views and hands them to the base. Nothing is bound, so the dirty
 * mask only tracks whether a full rebind is pending, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.FavoriteIconView;

public final class StoreCardBinding extends StoreCardBindingBase {
    public static final SparseIntArray viewIndices;
    /**
     * Starts at -1 and is set to 1 in the constructor, so a rebind is pending from creation.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndices = sparseIntArray;
        sparseIntArray.put(R.id.cvStore, 1);
        sparseIntArray.put(R.id.ivStoreCoverImage, 2);
        sparseIntArray.put(R.id.gradient, 3);
        sparseIntArray.put(R.id.ivStoreLogo, 4);
        sparseIntArray.put(R.id.stockLayout, 5);
        sparseIntArray.put(R.id.tvStockImage, 6);
        sparseIntArray.put(R.id.tvStockText, 7);
        sparseIntArray.put(R.id.tvNew, 8);
        sparseIntArray.put(R.id.favIcon, 9);
        sparseIntArray.put(R.id.storeName, 10);
        sparseIntArray.put(R.id.infoLayout, 11);
        sparseIntArray.put(R.id.itemName, 12);
        sparseIntArray.put(R.id.tvPickupTimes, 13);
        sparseIntArray.put(R.id.ratingIcon, 14);
        sparseIntArray.put(R.id.itemRating, 15);
        sparseIntArray.put(R.id.distanceSeparator, 16);
        sparseIntArray.put(R.id.space, 17);
        sparseIntArray.put(R.id.distance, 18);
        sparseIntArray.put(R.id.tvOldPrice, 19);
        sparseIntArray.put(R.id.tvPrice, 20);
    }

    public StoreCardBinding(DataBindingComponent component, View root) {
        // 21 slots: the root at 0 plus ids at 1 to 20.
        this(component, root, ViewDataBinding.mapBindings(component, root, 21, (ViewDataBinding.IncludedLayouts) null, viewIndices));
    }

    private StoreCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not index order; for example,
        // the first is index 18 (distance) and the last is index 7 (tvStockText). Indices 1
        // (cvStore) and 11 (infoLayout) are not passed.
        super(component, root, (TextView) bindings[18], (View) bindings[16], (FavoriteIconView) bindings[9], (LinearLayout) bindings[3], (TextView) bindings[12], (TextView) bindings[15], (ImageView) bindings[2], (ImageView) bindings[4], (ImageView) bindings[14], (View) bindings[17], (LinearLayout) bindings[5], (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[19], (TextView) bindings[13], (TextView) bindings[20], (ImageView) bindings[6], (TextView) bindings[7]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Tagging the root with this binding lets the library find the binding again from the
        // view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        // Clearing the mask is the whole pass; hasPendingBindings then returns false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
