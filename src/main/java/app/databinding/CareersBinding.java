/*
 * Concrete TitleCardBinding for a careers card. mapBindings fills six slots, the root plus five
 * views found by ID. The constructor passes the careersBody text, the root ConstraintLayout and
 * the careersTitle text up to the superclass. The layout has no variables, so one dirty bit drives
 * every rebind and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class CareersBinding extends TitleCardBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // IDs take slots 1 to 5 in the order they are put, and the constructor's casts read slots
        // 3, 0 and 4 by these numbers.
        sparseIntArray.put(R.id.cardBackground, 1);
        sViewsWithIds.put(R.id.closeBtn, 2);
        sViewsWithIds.put(R.id.careersBody, 3);
        sViewsWithIds.put(R.id.careersTitle, 4);
        sViewsWithIds.put(R.id.helperLine, 5);
    }

    public CareersBinding(DataBindingComponent bindingComponent, View root) {
        // With 6 slots, index 0 is the root and indices 1 to 5 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private CareersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the layout's real view types; a mismatch throws ClassCastException
        // while the binding is built.
        super(bindingComponent, root, ((TextView) bindings[3]), ((ConstraintLayout) bindings[0]), ((TextView) bindings[4]));
        this.mDirtyFlags = -1L;
        this.card.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The lock guards mDirtyFlags, which executeBindings, hasPendingBindings and invalidateAll
        // also touch under the same monitor.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings for a later pass instead of running it now.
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
        // True while bit 1, set by the constructor or invalidateAll, has not yet been cleared by
        // executeBindings.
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
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
