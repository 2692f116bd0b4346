/*
 * Concrete IconTitleBinding for a row with an icon and a label in a LinearLayout root. mapBindings
 * fills three slots, and the constructor passes the icon and the label up, stores the binding on
 * the root and requests a first rebind. There are no variables or observable fields, so bit 1 of
 * mDirtyFlags alone marks pending work and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class FavoriteItemBinding extends IconTitleBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The icon takes slot 1 and the label slot 2; slot 0 is the root LinearLayout.
        sparseIntArray.put(R.id.icon, 1);
        sViewsWithIds.put(com.app.tgtg.R.id.label, 2);
    }

    public FavoriteItemBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots cover the root and the two IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FavoriteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ImageView cast reads slot 1 and the TextView cast reads slot 2, matching the put
        // order above.
        super(bindingComponent, root, ((ImageView) bindings[1]), ((TextView) bindings[2]));
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets the binding be found later from the root view.
        root.setTag(com.app.tgtg.R.id.dataBinding, this);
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
        // No observable fields are registered, so every change returns false and schedules
        // nothing.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returning false reports that no variable with this ID exists in the layout.
        return false;
    }
}
