/*
 * Connects the empty recommendation layout to RecommendationEmptyBinding without binding any data.
 * mapBindings finds the root and the card, and the constructor stores them and marks a full
 * rebind. executeBindings only clears the mask because no view receives a value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.RecommendationEmptyCard;

public final class RecommendationEmptyBindingImpl extends RecommendationEmptyBinding {
    public static final SparseIntArray viewIndices;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndices = sparseIntArray;
        // The card is found by id at index 1; index 0 is the layout root, which mapBindings finds
        // from its tag.
        sparseIntArray.put(R.id.recommendationEmptyCard, 1);
    }

    public RecommendationEmptyBindingImpl(DataBindingComponent component, View root) {
        // 2 slots, for indices 0 and 1.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, (ViewDataBinding.IncludedLayouts) null, viewIndices));
    }

    private RecommendationEmptyBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ConstraintLayout) bindings[0], (RecommendationEmptyCard) bindings[1]);
        // -1 is replaced by 1 under the lock below, so hasPendingBindings reports true until the
        // first pass.
        this.dirtyFlags = -1;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing under the lock matches the locking in invalidateAll and hasPendingBindings.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
