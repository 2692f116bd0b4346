/*
 * Binds the donation footer layout: a cover image with an overlay, a row of logos, a title and a
 * button on a constraint layout root. The public constructor maps the view tree into 8 slots with
 * the static id table, and the private constructor forwards the button, root and title to the base
 * class. It then marks the root with this binding and requests a rebind. dirtyFlags tracks pending
 * work only, since executeBindings sets no view values and just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class DonationBinding extends AbstractFooterBinding {
    public static final SparseIntArray viewIds;
    /**
     * 1 after construction or invalidateAll, 0 once executeBindings has run; hasPendingBindings
     * tests for nonzero.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.coverImage, 1);
        sparseIntArray.put(R.id.coverImageOverlay, 2);
        sparseIntArray.put(R.id.logos, 3);
        sparseIntArray.put(R.id.tgtgLogo, 4);
        sparseIntArray.put(R.id.heartLogo, 5);
        sparseIntArray.put(R.id.donationTitle, 6);
        sparseIntArray.put(R.id.donationBtn, 7);
    }

    public DonationBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root and slots 1 to 7 come from viewIds, which gives 8 in all.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    private DonationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only donationBtn (7), rootLayout (0) and donationTitle (6) reach the base class. The
        // other casts still fail fast if a view's type in the layout changes.
        super(bindingComponent, root, (Button) bindings[7], (ConstraintLayout) bindings[0], (TextView) bindings[6]);
        ImageView coverImage = (ImageView) bindings[1];
        LinearLayout coverImageOverlay = (LinearLayout) bindings[2];
        ImageView heartLogo = (ImageView) bindings[5];
        ConstraintLayout logos = (ConstraintLayout) bindings[3];
        ImageView tgtgLogo = (ImageView) bindings[4];
        // Clears the root's plain tag; the binding is kept under the separate R.id.dataBinding key
        // on the next line.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The rebind runs executeBindings later, and it only returns dirtyFlags to 0.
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
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // No view is updated here, because the layout has no bound expressions.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
