/*
 * Binds the discover empty-state layout, which has a Lottie animation, an image and a button on a
 * constraint layout root. Construction maps the view tree into an 8-slot array with the static id
 * table, hands four of the slots to the base class, tags the root with this binding and requests a
 * rebind. Nothing in the layout is bound to data: executeBindings only clears dirtyFlags, so a
 * rebind changes no view and just ends the pending state that hasPendingBindings reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

public final class DiscoverEmptyBinding extends AbstractEmptyStateBinding {
    public static final SparseIntArray viewIds;
    /**
     * Set to 1 in the constructor and by invalidateAll, and cleared to 0 by executeBindings; -1 is
     * overwritten before construction finishes.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.gLeft, 1);
        sparseIntArray.put(R.id.gRight, 2);
        sparseIntArray.put(R.id.emptyStateImage, 3);
        sparseIntArray.put(R.id.header, 4);
        sparseIntArray.put(R.id.description, 5);
        sparseIntArray.put(R.id.emptyCardAnimation, 6);
        sparseIntArray.put(R.id.gotoDiscoverBtn, 7);
    }

    public DiscoverEmptyBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots hold the root at 0 and the seven ids from viewIds at 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    private DiscoverEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only four slots reach the base: animation 6, root 0, image 3 and button 7. The
        // guidelines (1, 2), header (4) and description (5) are mapped into the array but never
        // cast or kept.
        super(bindingComponent, root, (LottieAnimationView) bindings[6], (ConstraintLayout) bindings[0], (ImageView) bindings[3], (Button) bindings[7]);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules executeBindings, which here only resets dirtyFlags to 0.
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int localFieldId2) {
        // There are no observed fields, so no change is ever reported as needing a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
