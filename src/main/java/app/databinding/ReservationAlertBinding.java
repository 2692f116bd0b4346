/*
 * Binds the four views of one reservation alert through the data binding runtime and holds no
 * variables of its own. The public constructor asks mapBindings to fill a five-slot array from the
 * layout. Slot 0 is the root and slots 1 to 4 are the views listed in viewIndices, and the private
 * constructor reads them out. dirtyFlags tracks a pending rebind: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.app.tgtg.R;

/**
 * Binding of item_reservation_alert_view_layout (one alert of the checkout's reservation notes):
 * its icon, title, description and badge. It binds no variables.
 */
public final class ReservationAlertBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns. The slot numbers must
     * stay below the count of 5 passed there.
     */
    private static final SparseIntArray viewIndices = new SparseIntArray();
    public final ImageView icon;
    public final TextView title;
    public final TextView description;
    public final View badge;
    /**
     * Starts non-zero, so the binding counts as pending before the constructor's invalidateAll
     * runs. Every read and write holds the object's lock.
     */
    private long dirtyFlags = -1L;

    static {
        viewIndices.put(R.id.icon, 1);
        viewIndices.put(R.id.title, 2);
        viewIndices.put(R.id.description, 3);
        viewIndices.put(R.id.badge, 4);
    }

    public ReservationAlertBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, (ViewDataBinding.IncludedLayouts) null, viewIndices));
    }

    private ReservationAlertBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 0 tells the base class there are no observed fields, which is why onFieldChange has
        // nothing to handle.
        super(component, root, 0);
        this.icon = (ImageView) bindings[1];
        this.title = (TextView) bindings[2];
        this.description = (TextView) bindings[3];
        this.badge = (View) bindings[4];
        ((View) bindings[0]).setTag(null);
        // Tagging the root lets the data binding runtime hand back this same instance for the view
        // instead of building another.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { dirtyFlags = 1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return dirtyFlags != 0; }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { dirtyFlags = 0L; }
    }
}
