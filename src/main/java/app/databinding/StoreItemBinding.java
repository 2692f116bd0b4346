/*
 * Binds the store item layout, mapping 19 slots from the static id table. Fifteen of them are
 * forwarded to StoreItemBaseBinding, and three are cast and discarded. The root is registered with
 * this binding and a rebind is requested. There are no variables and no observed fields, so
 * executeBindings only resets dirtyFlags and hasPendingBindings turns false after it runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class StoreItemBinding extends StoreItemBaseBinding {
    public static final SparseIntArray viewIds;
    /**
     * Set to 1 by the constructor and invalidateAll, and cleared by executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Slot numbers 1 to 18 index the mapped array; slot 0 is the root.
        sparseIntArray.put(R.id.aboutLayout, 1);
        sparseIntArray.put(R.id.btnAbout, 2);
        sparseIntArray.put(R.id.cvStore, 3);
        sparseIntArray.put(R.id.ivStoreCoverImage, 4);
        sparseIntArray.put(R.id.gradient, 5);
        sparseIntArray.put(R.id.ivStoreLogo, 6);
        sparseIntArray.put(R.id.stockLayout, 7);
        sparseIntArray.put(R.id.tvStockImage, 8);
        sparseIntArray.put(R.id.tvStockText, 9);
        sparseIntArray.put(R.id.tvNew, 10);
        sparseIntArray.put(R.id.itemName, 11);
        sparseIntArray.put(R.id.infoLayout, 12);
        sparseIntArray.put(R.id.deliveryInTv, 13);
        sparseIntArray.put(R.id.deliveryIcon, 14);
        sparseIntArray.put(R.id.freeDeliveryTv, 15);
        sparseIntArray.put(R.id.tvOldPrice, 16);
        sparseIntArray.put(R.id.tvPrice, 17);
        sparseIntArray.put(R.id.moreItemsTv, 18);
    }

    public StoreItemBinding(DataBindingComponent bindingComponent, View root) {
        // The root plus the 18 listed ids give 19 slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIds));
    }

    // javac 17 takes no statements before super(...), so the casts are made in the argument list.
    private StoreItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, so deliveryInTv (13) fills deliveryText and
        // gradient (5) fills gradientLayout. bindings[8] is an ImageView and fills the base
        // stockImage field. The root ConstraintLayout is not kept in a field; only its tag is
        // cleared next.
        super(bindingComponent, root, (LinearLayout) bindings[1], (Button) bindings[2], (CardView) bindings[3], (TextView) bindings[13], (LinearLayout) bindings[5], (TextView) bindings[11], (ImageView) bindings[4], (ImageView) bindings[6], (TextView) bindings[18], (LinearLayout) bindings[7], (TextView) bindings[10], (TextView) bindings[16], (TextView) bindings[17], (ImageView) bindings[8], (TextView) bindings[9]);
        // The delivery icon 14, free-delivery text 15 and info layout 12 are checked by cast only
        // and not kept.
        ImageView deliveryIcon = (ImageView) bindings[14];
        TextView freeDeliveryTv = (TextView) bindings[15];
        LinearLayout infoLayout = (LinearLayout) bindings[12];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding as the one data binding returns for root.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The rebind resets dirtyFlags, and no view changes.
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
        // Always false, since there is no observed field whose change could need a rebind.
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
