package app.databinding;

import android.widget.Button;
import android.widget.TextView;

/**
 * Views of the recommendation empty card (layout recommendation_empty_card): the edit button, the
 * title, the "no results" line (subtext) and its description.
 */
public final class RecommendationEmptyCardBinding {
    public final Button button;
    public final TextView title;
    public final TextView subtext;
    public final TextView description;

    public RecommendationEmptyCardBinding(Button btnEdit, TextView title, TextView tvNoResults, TextView tvNoResultsDescription) {
        this.button = btnEdit;
        this.title = title;
        this.subtext = tvNoResults;
        this.description = tvNoResultsDescription;
    }
}
