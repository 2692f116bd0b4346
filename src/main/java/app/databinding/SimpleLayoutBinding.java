/*
 * Binds a layout whose only mapped view is its constraint layout root, so it exposes no child
 * views. The public constructor maps one slot with no id table. The private constructor clears the
 * root's tag, registers this binding on root and requests a rebind. dirtyFlags marks pending work:
 * 1 after construction or invalidateAll, 0 after executeBindings, which changes no view.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class SimpleLayoutBinding extends AbstractSimpleLayoutBinding {
    public long dirtyFlags = -1L;

    public SimpleLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // With count 1 and a null id table, only slot 0, the root, is filled.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    // javac 17 takes no statements before super(...), so the slots are mapped in this(...).
    private SimpleLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives no views; bindings[0] is used only to clear its tag.
        super(bindingComponent, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Data binding lookups on root find this instance through R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The rebind just resets dirtyFlags, since nothing is bound.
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
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
