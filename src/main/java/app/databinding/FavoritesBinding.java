/*
 * Concrete binding for the favorites screen that also owns an included empty-state binding.
 * mapBindings builds 7 slots: the root LinearLayout, the FrameLayout hosting the include, the
 * included binding, and four views by ID. Both constructor and invalidateAll invalidate the child
 * as well, executeBindings then runs the child, and hasPendingBindings also reports the child's
 * pending work. A change reported by the child as local field 0 sets bit 1 here, while bit 2 means
 * rebind all.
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

public final class FavoritesBinding extends AbstractFavoritesBinding {

    /**
     * Sized to the 7 binding slots; setIncludes then records which slot receives each included
     * layout's binding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        // The empty-state layout is included inside view 1 and bound at index 2.
        String[] includeArray = { "favorite_list_empty_state" };
        sIncludes.setIncludes(1, includeArray, new int[] { 2 }, new int[] { R.layout.favorite_list_empty_state });
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views by ID take slots 3 to 6, after the root at 0, the FrameLayout at 1 and the include
        // at 2.
        sparseIntArray.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 4);
        sViewsWithIds.put(R.id.favorites_rv, 5);
        sViewsWithIds.put(R.id.errorView, 6);
    }

    public FavoritesBinding(DataBindingComponent bindingComponent, View root) {
        // Unlike the simpler bindings, sIncludes is passed so mapBindings inflates a binding for
        // the included layout into slot 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FavoritesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace of slots: 2 is the included binding, 6 the error view, 0 the root, 5 the list, 4
        // the refresh layout, 1 the frame and 3 the title.
        super(bindingComponent, root, ((AbstractEmptyStateBinding) bindings[2]), ((GenericErrorView) bindings[6]), ((LinearLayout) bindings[0]), ((RecyclerView) bindings[5]), ((SwipeRefreshLayout) bindings[4]), ((FrameLayout) bindings[1]), ((TextView) bindings[3]));
        this.mDirtyFlags = -1L;
        // setContainedBinding makes this binding the child's containing binding, so rebind
        // requests from the child go through this one.
        setContainedBinding(this.emptyStateBinding);
        this.emptyContainer.setTag(null);
        this.contentFrame.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 2 is the rebind-all bit, and bit 1 is kept for changes the included binding reports.
            this.mDirtyFlags = 2L;
        }
        // The child starts dirty too, so the first pass refreshes both layouts.
        this.emptyStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Runs the child's pending bindings after clearing this binding's flags, so both layouts
        // update in one pass.
        executeBindingsOn(this.emptyStateBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Checked outside this lock because the child guards its own flags; this binding reports
        // pending work whenever the child has some, even when it is clean itself.
        return this.emptyStateBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Invalidating the child as well keeps a full refresh of this screen from leaving the
        // empty-state layout stale.
        this.emptyStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the empty-state binding, is watched; any other ID returns false and
        // schedules no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeEmptyStateBinding((AbstractEmptyStateBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEmptyStateBinding(AbstractEmptyStateBinding EmptyStateBinding, int fieldId) {
        // fieldId 0 sets dirty bit 1 and returns true, which asks ViewDataBinding to schedule a
        // rebind; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
