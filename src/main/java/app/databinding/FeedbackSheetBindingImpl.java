/*
 * Wires the feedback bottom sheet so each of its three rating buttons knows the DISCOVER context
 * and its own rating. The constructor locates views through mapBindings, hands them to
 * FeedbackSheetBinding and marks everything dirty. The first executeBindings pass then calls
 * FeedbackBinder for the happy, neutral and sad buttons. There are no variables or observables, so
 * later passes do work only after invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.ActionEditText;
import com.app.tgtg.customview.UserFeedbackButton;
import com.app.tgtg.model.remote.feedback.FeedbackContext;
import com.app.tgtg.model.remote.feedback.FeedbackRating;
import feedback.FeedbackBinder;

public final class FeedbackSheetBindingImpl extends FeedbackSheetBinding {
    public static final SparseIntArray viewIndices;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndices = sparseIntArray;
        // Ids map to indices 4 to 16. Indices 0 to 3 are filled by mapBindings from the views'
        // binding tags, which is why those four views get setTag(null) in the constructor.
        sparseIntArray.put(R.id.userFeedbackBottomSheet, 4);
        sparseIntArray.put(R.id.feedbackContainer, 5);
        sparseIntArray.put(R.id.feedbackTitle, 6);
        sparseIntArray.put(R.id.feedbackSubTitle, 7);
        sparseIntArray.put(R.id.feedbackDescription, 8);
        sparseIntArray.put(R.id.buttonsContainer, 9);
        sparseIntArray.put(R.id.reviewContainer, 10);
        sparseIntArray.put(R.id.reviewTitle, 11);
        sparseIntArray.put(R.id.reviewEdit, 12);
        sparseIntArray.put(R.id.feedbackButton, 13);
        sparseIntArray.put(R.id.responseContainer, 14);
        sparseIntArray.put(R.id.responseTitle, 15);
        sparseIntArray.put(R.id.responseDescription, 16);
    }

    public FeedbackSheetBindingImpl(DataBindingComponent component, View root) {
        // 17 slots cover indices 0 to 16.
        this(component, root, ViewDataBinding.mapBindings(component, root, 17, (ViewDataBinding.IncludedLayouts) null, viewIndices));
    }

    private FeedbackSheetBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not index order. buttonsContainer receives
        // index 5 (the feedbackContainer id), feedbackContainer receives index 4 (the
        // userFeedbackBottomSheet id), and happy, neutral and sad come from indices 3, 2 and 1.
        super(component, root, (Button) bindings[13], (LinearLayout) bindings[5], (UserFeedbackButton) bindings[3], (UserFeedbackButton) bindings[2], (LinearLayout) bindings[14], (LinearLayout) bindings[10], (ActionEditText) bindings[12], (UserFeedbackButton) bindings[1], (FrameLayout) bindings[4], (CoordinatorLayout) bindings[0]);
        this.dirtyFlags = -1;
        this.happyButton.setTag((Object) null);
        this.neutralButton.setTag((Object) null);
        this.sadButton.setTag((Object) null);
        this.rootCoordinator.setTag((Object) null);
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
    public final void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            // Taking and clearing the mask under the lock keeps a concurrent invalidateAll from
            // being lost.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 1 is set only by the constructor and invalidateAll, so the six calls run on the
        // first pass and on each full invalidation; with the mask at 0 they are skipped.
        if ((dirtyFlags2 & 1) != 0) {
            FeedbackBinder.setFeedbackContext(this.happyButton, FeedbackContext.DISCOVER);
            FeedbackBinder.setFeedbackRating(this.happyButton, FeedbackRating.HAPPY);
            FeedbackBinder.setFeedbackContext(this.neutralButton, FeedbackContext.DISCOVER);
            FeedbackBinder.setFeedbackRating(this.neutralButton, FeedbackRating.NEUTRAL);
            FeedbackBinder.setFeedbackContext(this.sadButton, FeedbackContext.DISCOVER);
            FeedbackBinder.setFeedbackRating(this.sadButton, FeedbackRating.SAD);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
