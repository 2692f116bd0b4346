/*
 * Declares the views of the user feedback bottom sheet: a coordinator root, a frame container,
 * three UserFeedbackButton ratings, a buttons row, review and response containers, a review
 * ActionEditText and a feedback Button. The inflate helper builds the layout detached from any
 * parent, and FeedbackSheetBindingImpl supplies the views in constructor order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

import com.app.tgtg.customview.ActionEditText;
import com.app.tgtg.customview.UserFeedbackButton;

public abstract class FeedbackSheetBinding extends ViewDataBinding {
    public static final int defaultFlags = 0;
    public final LinearLayout buttonsContainer;
    public final Button feedbackButton;
    public final FrameLayout feedbackContainer;
    public final UserFeedbackButton happyButton;
    public final UserFeedbackButton neutralButton;
    public final CoordinatorLayout rootCoordinator;
    public final LinearLayout responseContainer;
    public final LinearLayout reviewContainer;
    public final ActionEditText reviewEdit;
    public final UserFeedbackButton sadButton;

    /**
     * Three LinearLayout and three UserFeedbackButton parameters share a type, so swapping two of
     * them still compiles; callers must follow this parameter order exactly.
     */
    public FeedbackSheetBinding(Object _bindingComponent, View _root, Button feedbackButton2, LinearLayout buttonsContainer2, UserFeedbackButton happyButton2, UserFeedbackButton neutralButton2, LinearLayout responseContainer2, LinearLayout reviewContainer2, ActionEditText reviewEdit2, UserFeedbackButton sadButton2, FrameLayout feedbackContainer2, CoordinatorLayout rootCoordinator2) {
        // Zero observable local fields, so changes reach the views only through the subclass's
        // binding pass.
        super(_bindingComponent, _root, 0);
        this.feedbackButton = feedbackButton2;
        this.buttonsContainer = buttonsContainer2;
        this.happyButton = happyButton2;
        this.neutralButton = neutralButton2;
        this.reviewContainer = reviewContainer2;
        this.responseContainer = responseContainer2;
        this.reviewEdit = reviewEdit2;
        this.sadButton = sadButton2;
        this.feedbackContainer = feedbackContainer2;
        this.rootCoordinator = rootCoordinator2;
    }

    public static FeedbackSheetBinding inflate(LayoutInflater inflater) {
        // With no parent and false, the root's XML layout parameters are not applied, and the
        // caller must attach the returned view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.user_feedback_bottom_sheet, null, false, null);
    }
}
