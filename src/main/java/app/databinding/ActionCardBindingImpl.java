/*
 * A data binding with no variables: it maps the layout's tagged views once, hands them to the
 * ActionCardBinding base as typed fields, and otherwise only tracks whether a rebind is pending.
 * Since setVariable and onFieldChange both return false, executeBindings has nothing to write and
 * just clears the dirty flag that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.app.tgtg.R;

/**
 * Binds discover_not_live_here. Base fields by id: primaryButton btnChangeLocation,
 * secondaryButton btnFollowOnInsta, titleText description, subtitleText instaDescription,
 * iconView instaIcon, divider instaLine, footerText instaTitle, footerLink title. Nothing is
 * bound by expression.
 */
public final class ActionCardBindingImpl extends ActionCardBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so
     * the ids take slots 1 to 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.btnChangeLocation, 3);
        sViewsWithIds.put(R.id.instaLine, 4);
        sViewsWithIds.put(R.id.instaIcon, 5);
        sViewsWithIds.put(R.id.instaTitle, 6);
        sViewsWithIds.put(R.id.instaDescription, 7);
        sViewsWithIds.put(R.id.btnFollowOnInsta, 8);
    }

    public ActionCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the slot count: the root plus the eight ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActionCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers in sViewsWithIds while the arguments follow the base
        // constructor's order, so a view moved to another slot must be moved here too.
        super(bindingComponent, root, (Button) bindings[3], (Button) bindings[8], (TextView) bindings[2],
            (TextView) bindings[7], (ImageView) bindings[5], (View) bindings[4], (TextView) bindings[6],
            (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
