/*
 * Concrete binding for the monthly stats card. mapBindings fills 21 slots, the CardView root at 0
 * and 20 views by ID, and the constructor passes eleven of them to AbstractMonthlyStatsBinding by
 * slot index. The layout has no variables, so bit 1 of mDirtyFlags means rebind everything and
 * executeBindings clears it. No observable fields are watched, so onFieldChange never requests
 * work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class MonthlyStatsBinding extends AbstractMonthlyStatsBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots follow the put order from 1 to 20; the constructor's indices depend on them, so
        // inserting an ID means renumbering both places.
        sparseIntArray.put(R.id.tvMonth, 1);
        sViewsWithIds.put(R.id.ivArrowBack, 2);
        sViewsWithIds.put(R.id.ivArrowNext, 3);
        sViewsWithIds.put(R.id.monthSeparator, 4);
        sViewsWithIds.put(R.id.llMagicBag, 5);
        sViewsWithIds.put(R.id.ivMagicBags, 6);
        sViewsWithIds.put(R.id.tvMagicBagsSaved, 7);
        sViewsWithIds.put(R.id.tvMagicBagsSavedValue, 8);
        sViewsWithIds.put(R.id.llOriginalValue, 9);
        sViewsWithIds.put(R.id.ivOriginalValue, 10);
        sViewsWithIds.put(R.id.tvOriginalValue, 11);
        sViewsWithIds.put(R.id.tvOriginalValueAmount, 12);
        sViewsWithIds.put(R.id.llPaidValue, 13);
        sViewsWithIds.put(R.id.ivPaidValue, 14);
        sViewsWithIds.put(R.id.tvPaidValue, 15);
        sViewsWithIds.put(R.id.tvPaidValueAmount, 16);
        sViewsWithIds.put(R.id.telvaRexSeparator, 17);
        sViewsWithIds.put(R.id.llTelvaRex, 18);
        sViewsWithIds.put(R.id.tvTelvaRex, 19);
        sViewsWithIds.put(R.id.tvTelvaRexAmount, 20);
    }

    public MonthlyStatsBinding(DataBindingComponent bindingComponent, View root) {
        // 21 is one more than the highest slot, 20, so every mapped ID has a place in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private MonthlyStatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot picks traced: 2 and 3 are the arrows, 6, 10 and 14 the three icons, 8, 20, 12 and
        // 16 the value texts, and 1 the month label.
        super(bindingComponent, root, ((CardView) bindings[0]), ((ImageView) bindings[2]), ((ImageView) bindings[3]), ((ImageView) bindings[6]), ((ImageView) bindings[10]), ((ImageView) bindings[14]), ((TextView) bindings[8]), ((TextView) bindings[20]), ((TextView) bindings[1]), ((TextView) bindings[12]), ((TextView) bindings[16]));
        this.mDirtyFlags = -1L;
        // cardView came from slot 0, the root, so this clears the root's tag.
        this.cardView.setTag(null);
        // Lets the binding be looked up again from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads the flags under the same lock that executeBindings and invalidateAll use to write
        // them.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Marks the binding pending until the scheduled executeBindings resets the flags to 0.
        requestRebind();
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
