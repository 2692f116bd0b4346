/*
 * Binds a banner layout whose views are looked up once at construction and never written to
 * afterwards. The public constructor walks the view tree into a 7-slot array using the static id
 * table. The private constructor passes selected slots to the base class, registers this binding
 * on the root view and schedules a rebind. The only mutable state is dirtyFlags: the constructor
 * and invalidateAll set it to 1, executeBindings resets it to 0, and hasPendingBindings reports
 * whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class BannerBinding extends AbstractSummaryBinding {
    /**
     * Holds slot indexes 1 to 6 for the child views; slot 0 is absent because it holds the root,
     * which the private constructor reads as bindings[0].
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.ivStoreLogo2, 1);
        sparseIntArray.put(R.id.ivStoreLogo, 2);
        sparseIntArray.put(R.id.tvBannerTitle, 3);
        sparseIntArray.put(R.id.tvBannerSubtext, 4);
        sparseIntArray.put(R.id.voucherTitle, 5);
        sparseIntArray.put(R.id.ivBannerNext, 6);
    }

    public BannerBinding(DataBindingComponent bindingComponent, View root) {
        // The count 7 must exceed the largest slot in viewIds, which is 6, or that view would not
        // fit in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private BannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not the slot numbers:
        // rootLayout 0, ivStoreLogo 2, ivStoreLogo2 1, tvBannerSubtext 4, tvBannerTitle 3,
        // voucherTitle 5 (ivBannerNext, slot 6, is mapped but not kept).
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[2], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5]);
        ImageView ivBannerNext = (ImageView) bindings[6];
        this.rootLayout.setTag(null);
        // Stored under R.id.dataBinding so that data binding lookups on root return this instance.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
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
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
