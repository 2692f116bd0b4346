/*
 * Binds a menu layout's toolbar, scroll view and three menu items onto MenuBinding, and keeps a
 * dirty-flag word that tracks whether a rebind is pending. The public constructor maps the views
 * by id into a six-slot array. The private constructor wraps the toolbar view in its own binding,
 * passes everything to the superclass, stores this binding on the root and requests a first
 * rebind. The flag is touched only under the instance lock. The layout has no variables, so
 * executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.MenuItemView;

public final class MenuScreenBinding extends MenuBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Slots are toolbar 1, scroll view 2 and the three items 3 to 5. Slot 0 is the root
        // LinearLayout, hence six slots in all.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.svMenuItems, 2);
        sViewsWithIds.put(R.id.miMyProfile, 3);
        sViewsWithIds.put(R.id.miPaymentMethods, 4);
        sViewsWithIds.put(R.id.miRecommendations, 5);
    }

    public MenuScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private MenuScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The toolbar slot holds a plain view that ToolbarBinding.bind wraps. If mapBindings left
        // that slot null, the toolbar field becomes null instead of failing.
        super(bindingComponent, root, (MenuItemView) bindings[3], (MenuItemView) bindings[4], (MenuItemView) bindings[5], (ScrollView) bindings[2], bindings[1] != null ? ToolbarBinding.bind((View) bindings[1]) : null);
        this.mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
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
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
