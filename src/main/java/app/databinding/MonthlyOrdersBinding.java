/*
 * Binds the monthly orders layout, which has a month label, a saved-bags label and a RecyclerView,
 * to MonthlyOrdersBindingBase. It declares no variables and watches nothing, so the dirty mask
 * only records whether a full rebind is pending, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

public final class MonthlyOrdersBinding extends MonthlyOrdersBindingBase {
    public static final SparseIntArray viewIndices;
    /**
     * -1 sets every bit until the constructor narrows the mask to bit 1.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndices = sparseIntArray;
        // Index 0 is left to mapBindings for the tagged root, which is cast to ConstraintLayout
        // below.
        sparseIntArray.put(R.id.tvMonth, 1);
        sparseIntArray.put(R.id.tvMagicBagsSaved, 2);
        sparseIntArray.put(R.id.rvMonthlyOrders, 3);
    }

    public MonthlyOrdersBinding(DataBindingComponent component, View root) {
        // 4 slots cover the root at 0 and the three ids at 1 to 3.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, (ViewDataBinding.IncludedLayouts) null, viewIndices));
    }

    private MonthlyOrdersBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameters, so the RecyclerView at index 3
        // comes before the labels at 2 and 1.
        super(component, root, (ConstraintLayout) bindings[0], (RecyclerView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.root.setTag((Object) null);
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
