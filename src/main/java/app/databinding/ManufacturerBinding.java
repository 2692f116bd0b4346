/*
 * Binds a list screen's title, swipe-refresh layout, background frame, RecyclerView and error view
 * onto GenericErrorListBinding. The public constructor maps them by id into a six-slot array. The
 * private constructor passes five of them to the superclass, clears the container's tag, stores
 * this binding on the root and requests a first rebind. The dirty word is handled only under the
 * instance lock. With no variables, the pending state is simply whether that word is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.R;
import com.app.tgtg.customview.GenericErrorView;

public final class ManufacturerBinding extends GenericErrorListBinding {
    /**
     * Slots are title 1, refresh layout 2, background 3, list 4 and error view 5. Slot 0 is the
     * root LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.translucentBackground, 3);
        sViewsWithIds.put(R.id.manufacturerRv, 4);
        sViewsWithIds.put(R.id.errorView, 5);
    }

    public ManufacturerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ManufacturerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the error view, root, list, refresh layout and title in that order,
        // so slots go in as 5, 0, 4, 2, 1.
        super(bindingComponent, root, (GenericErrorView) bindings[5], (LinearLayout) bindings[0], (RecyclerView) bindings[4], (SwipeRefreshLayout) bindings[2], (TextView) bindings[1]);
        FrameLayout translucentBackground = (FrameLayout) bindings[3];
        this.mDirtyFlags = -1;
        this.container.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // Written under the same lock that executeBindings(), hasPendingBindings() and invalidateAll() take, so all of them see one value.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Clears every dirty bit; hasPendingBindings() returns false afterwards.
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
        // Setting 1 makes hasPendingBindings return true until the next executeBindings.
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
    public final boolean setVariable(int variableId, Object value) {
        // No layout variables: nothing to set.
        return false;
    }
}
