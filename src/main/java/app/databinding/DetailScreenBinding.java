/*
 * Plain holder for a detail screen's views: a root layout, a scroll view, an error view, four
 * action buttons, and two nested bindings for an empty state and a header card.
 */
package app.databinding;

import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.GenericErrorView;

public final class DetailScreenBinding {
    public final ActionButton actionFour;
    public final ConstraintLayout activityDetail;
    public final ActionButton actionOne;
    public final ActionButton actionTwo;
    public final ActionButton actionThree;
    public final EmptyStateBinding emptyState;
    public final GenericErrorView errorView;
    public final CheckedCardBinding headerView;
    public final ScrollView scrollView;

    /**
     * Callers must pass the action buttons as four, one, two, three, after the error view. Each
     * field is filled from its position, and no argument is checked for null.
     */
    public DetailScreenBinding(ConstraintLayout activityDetail2, EmptyStateBinding emptyState2, ScrollView scrollView2, GenericErrorView errorView2, ActionButton actionFour2, ActionButton actionOne2, ActionButton actionTwo2, ActionButton actionThree2, CheckedCardBinding headerView2) {
        this.activityDetail = activityDetail2;
        this.emptyState = emptyState2;
        this.scrollView = scrollView2;
        this.errorView = errorView2;
        this.actionFour = actionFour2;
        this.actionOne = actionOne2;
        this.actionTwo = actionTwo2;
        this.actionThree = actionThree2;
        this.headerView = headerView2;
    }
}
