/*
 * Binds the onboarding dialog layout: a close button, a graphics area with an image and an
 * animation, a header and description, positive and negative buttons, and guidelines. The public
 * constructor maps 13 slots with the static id table. The private constructor forwards nine of
 * them to OptInTemplateBinding, registers the binding on root and requests a rebind. No variable
 * or observed field exists, so setVariable and onFieldChange always return false, and
 * executeBindings only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

public final class OnboardingDialogBinding extends OptInTemplateBinding {
    public static final SparseIntArray viewIds;
    /**
     * Pending-rebind marker: 1 after construction or invalidateAll, 0 after executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.btnClose, 1);
        sparseIntArray.put(R.id.layout, 2);
        sparseIntArray.put(R.id.graphics, 3);
        sparseIntArray.put(R.id.screenImage, 4);
        sparseIntArray.put(R.id.animation, 5);
        sparseIntArray.put(R.id.header, 6);
        sparseIntArray.put(R.id.description, 7);
        sparseIntArray.put(R.id.guideImageLeft, 8);
        sparseIntArray.put(R.id.guideImageRight, 9);
        sparseIntArray.put(R.id.btnPositive, 10);
        sparseIntArray.put(R.id.btnNegative, 11);
        sparseIntArray.put(R.id.guideline2, 12);
    }

    public OnboardingDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root and slots 1 to 12 come from viewIds, so the array needs 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIds));
    }

    // javac 17 takes no statements before super(...), so the casts are made in the argument list.
    private OnboardingDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base parameter order: animation 5, btnClose 1, btnNegative 11,
        // btnPositive 10, root 0, description 7, graphics 3, header 6, screenImage 4. Passing a
        // slot out of this order would store the wrong view or throw ClassCastException.
        super(bindingComponent, root, (LottieAnimationView) bindings[5], (ImageView) bindings[1], (Button) bindings[11], (Button) bindings[10], (ConstraintLayout) bindings[0], (TextView) bindings[7], (ConstraintLayout) bindings[3], (TextView) bindings[6], (ImageView) bindings[4]);
        // Guidelines 8, 9 and 12 and the inner layout 2 are cast but not kept; a cast fails if the
        // view type in the layout changes.
        Guideline guideImageLeft = (Guideline) bindings[8];
        Guideline guideImageRight = (Guideline) bindings[9];
        Guideline guideline2 = (Guideline) bindings[12];
        LinearLayout layout = (LinearLayout) bindings[2];
        this.rootLayout.setTag(null);
        // Makes this instance the binding that data binding returns for root.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The scheduled executeBindings sets no view, so the rebind only clears dirtyFlags.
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
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
