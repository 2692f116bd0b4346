/*
 * Concrete binding for the carousel layout: mapBindings fills three slots, with the root
 * ConstraintLayout at 0, and the constructor hands the RecyclerView and the dots LinearLayout to
 * AbstractCarouselBinding. Construction stores the binding on the root and requests a first
 * rebind. No variables exist, so bit 1 of mDirtyFlags means rebind all and executeBindings clears
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

public final class CarouselBinding extends AbstractCarouselBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // carouselList takes slot 1 and layoutDots slot 2, the same indices the private
        // constructor casts.
        sparseIntArray.put(R.id.carouselList, 1);
        sViewsWithIds.put(R.id.layoutDots, 2);
    }

    public CarouselBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root at 0 plus the two IDs above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CarouselBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast fails with ClassCastException if the layout's view at that slot is of another
        // type.
        super(bindingComponent, root, ((RecyclerView) bindings[1]), ((LinearLayout) bindings[2]));
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules the first executeBindings, which then clears the bit set just above.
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
        // With no observable fields, no field change ever calls for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
