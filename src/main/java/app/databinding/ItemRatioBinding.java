/*
 * Binds a layout's title, description and progress bar onto ProgressTextBinding, and keeps a
 * dirty-flag word that tracks whether a rebind is pending. The public constructor maps the views
 * by id into a four-slot array. The private constructor passes them to the superclass, stores this
 * binding on the root and requests a first rebind. With no variables or observed fields,
 * executeBindings only clears the flag, and hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class ItemRatioBinding extends ProgressTextBinding {
    /**
     * Gives each id its slot from mapBindings: title 1, description 2, progress bar 3. Slot 0 is
     * the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvDescription, 2);
        sViewsWithIds.put(R.id.pbXRatio, 3);
    }

    public ItemRatioBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemRatioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes progressBar, 2 becomes descriptionView and 1 becomes titleView, following
        // the superclass parameter order rather than the map order.
        super(bindingComponent, root, (ProgressBar) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        // -1 sets every bit of the flag word. It is replaced by 1 under the lock a few lines
        // below.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // Locked like executeBindings(), hasPendingBindings() and invalidateAll(), which read or write the same flags.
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
        // Marks the binding dirty again before calling requestRebind().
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
