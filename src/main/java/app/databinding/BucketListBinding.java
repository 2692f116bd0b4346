/*
 * Binds a layout's title, browse button and item list onto BrowseListBinding, and keeps one
 * dirty-flag word that tracks whether a rebind is pending. The public constructor maps the views
 * by id into a four-slot array. The private constructor hands those views to the superclass,
 * stores this binding on the root and requests a first rebind. The flag is touched only under the
 * instance lock. The layout has no variables or observed fields, so executeBindings only clears
 * the flag.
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

public final class BucketListBinding extends BrowseListBinding {
    /**
     * Gives each view id its slot in the array from mapBindings: title 1, browse button 2, list 3.
     * Slot 0 is the root, so the array has four slots.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title, 1);
        sViewsWithIds.put(com.app.tgtg.R.id.btnBrowseBucket, 2);
        sViewsWithIds.put(com.app.tgtg.R.id.itemList, 3);
    }

    public BucketListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private BucketListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the superclass parameters: slot 2 becomes browseButton, 3
        // becomes itemList and 1 becomes titleView.
        super(bindingComponent, root, (TextView) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        root.setTag(com.app.tgtg.R.id.dataBinding, this);
        // Written under the lock shared with executeBindings(), hasPendingBindings() and invalidateAll().
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        // Marks dirty again before calling requestRebind().
        synchronized (this) {
            this.mDirtyFlags = 1;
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
