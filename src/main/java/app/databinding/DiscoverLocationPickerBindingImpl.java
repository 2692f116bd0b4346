/*
 * Fills the DiscoverCardBinding fields from the location picker layout and has nothing to bind. It
 * declares no variables and observes nothing, so a rebind pass only clears the dirty mask.
 * mapBindings locates the views using the id-to-index table built in the static block.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class DiscoverLocationPickerBindingImpl extends DiscoverCardBinding {
    public static final SparseIntArray viewIndices;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndices = sparseIntArray;
        // Index 0 is absent from this table; mapBindings places the layout root there, and it is
        // cast to ConstraintLayout below.
        sparseIntArray.put(R.id.tvTitle, 1);
        sparseIntArray.put(R.id.discoverLocationPicker, 2);
        sparseIntArray.put(R.id.cvDiscoverLocationPicker, 3);
        sparseIntArray.put(R.id.ivMapMarker, 4);
        sparseIntArray.put(R.id.tvLocationTitle, 5);
        sparseIntArray.put(R.id.tvChooseRadius, 6);
        sparseIntArray.put(R.id.chevron, 7);
    }

    public DiscoverLocationPickerBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, (ViewDataBinding.IncludedLayouts) null, viewIndices));
    }

    private DiscoverLocationPickerBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The base fields are filled by index, not by name. itemName gets index 6
        // (tvChooseRadius), itemPrice gets index 5 (tvLocationTitle) and itemDistance gets index 1
        // (tvTitle). The views at 3 and 7 are not kept.
        super(component, root, (ConstraintLayout) bindings[0], (CardView) bindings[2], (ImageView) bindings[4], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[1]);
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
        // Clearing the mask is the whole pass, since no view receives a bound value;
        // hasPendingBindings turns false after this.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
