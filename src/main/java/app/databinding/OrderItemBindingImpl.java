/*
 * Binds one order row of the order history. The static table assigns each view id a slot, the
 * public constructor has mapBindings fill a 17-slot array from the view tree, and the private
 * constructor casts slots 1 to 16 into the superclass fields. After that, the only state is
 * dirtyFlags: construction and invalidateAll set it and request a rebind, executeBindings clears
 * it, and hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

/**
 * Binding of layout order_list_item_new (one order row of the order history). Maps the views by
 * id; the layout declares no variables, so executeBindings only clears the flag.
 */
public final class OrderItemBindingImpl extends OrderItemBinding {
    /**
     * Slot numbers start at 1 and slot 0 is never read, so the array size 17 is one more than the
     * highest slot, 16.
     */
    public static final SparseIntArray viewIndices;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndices = sparseIntArray;
        sparseIntArray.put(R.id.titleText, 1);
        sparseIntArray.put(R.id.subtitleText, 2);
        sparseIntArray.put(R.id.cardView, 3);
        sparseIntArray.put(R.id.iconImage, 4);
        sparseIntArray.put(R.id.detailText, 5);
        sparseIntArray.put(R.id.arrowImage, 6);
        sparseIntArray.put(R.id.contentLayout, 7);
        sparseIntArray.put(R.id.rootLayout, 8);
        sparseIntArray.put(R.id.countText, 9);
        sparseIntArray.put(R.id.imageOne, 10);
        sparseIntArray.put(R.id.imageTwo, 11);
        sparseIntArray.put(R.id.imageThree, 12);
        sparseIntArray.put(R.id.imageFour, 13);
        sparseIntArray.put(R.id.imageFive, 14);
        sparseIntArray.put(R.id.labelText, 15);
        sparseIntArray.put(R.id.valueText, 16);
    }

    public OrderItemBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 17, (ViewDataBinding.IncludedLayouts) null, viewIndices));
    }

    /**
     * A slot whose id isn't found stays null and is passed on as null; casting null doesn't throw.
     */
    private OrderItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (CardView) bindings[3],
                (ImageView) bindings[4],
                (TextView) bindings[5],
                (ImageView) bindings[6],
                (LinearLayout) bindings[7],
                (RelativeLayout) bindings[8],
                (TextView) bindings[9],
                (ImageView) bindings[10],
                (ImageView) bindings[11],
                (ImageView) bindings[12],
                (ImageView) bindings[13],
                (ImageView) bindings[14],
                (TextView) bindings[15],
                (TextView) bindings[16]);
        this.dirtyFlags = -1;
        // Clears the root's plain tag and stores this binding under R.id.dataBinding on the root,
        // where the data binding library looks up the binding for a view.
        root.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // Setting the flag before requestRebind makes hasPendingBindings report true until the
        // scheduled executeBindings runs; the lock keeps these reads and writes consistent across
        // threads.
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
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
