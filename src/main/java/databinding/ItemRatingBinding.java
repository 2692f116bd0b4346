/*
 * Keeps the rating module's views, each passed in by the caller and stored unchanged in a public
 * final field. It does not implement ViewBinding and has no root accessor, so it cannot be handed
 * where a ViewBinding is expected.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of R.layout.item_view_item_rating that the rating module keeps after inflation. */
public final class ItemRatingBinding {
    public final LinearLayout badgeLayout;
    public final TextView explainer;
    public final View overallRatingBadgeBorder;
    public final LinearLayout overallRatingBadgeLayout;
    public final LinearLayout ratingLayout;
    public final TextView ratingValue;

    /**
     * Arguments follow the fields' order and are stored without checks.
     */
    public ItemRatingBinding(LinearLayout badgeLayout, TextView explainer, View overallRatingBadgeBorder,
            LinearLayout overallRatingBadgeLayout, LinearLayout ratingLayout, TextView ratingValue) {
        this.badgeLayout = badgeLayout;
        this.explainer = explainer;
        this.overallRatingBadgeBorder = overallRatingBadgeBorder;
        this.overallRatingBadgeLayout = overallRatingBadgeLayout;
        this.ratingLayout = ratingLayout;
        this.ratingValue = ratingValue;
    }
}
