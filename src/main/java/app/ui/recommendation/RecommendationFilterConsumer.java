/*
 * Consumer that, when given an Animator, updates the recommendation screen from the activity,
 * filter preferences and binding captured at construction. The animator is cast but not otherwise
 * read.
 */
package app.ui.recommendation;

import app.di2.Checks;
import android.animation.Animator;
import android.view.View;

import app.databinding.RecommendationBinding;


import com.app.tgtg.activities.recommendation.RecommendationActivity;
import com.app.tgtg.model.remote.UserItemPreferences;

import functions.ValueConsumer;

public final class RecommendationFilterConsumer implements ValueConsumer
{
    public final RecommendationActivity activity;
    public final RecommendationBinding binding;
    public final UserItemPreferences filter;

    public RecommendationFilterConsumer(RecommendationActivity recommendationactivity, UserItemPreferences userItemPreferences, RecommendationBinding binding)
    {
        activity = recommendationactivity;
        filter = userItemPreferences;
        this.binding = binding;
    }

    @Override
    public final void accept(Object obj)
    {
        RecommendationActivity recommendationactivity = activity;
        UserItemPreferences userItemPreferences = filter;
        RecommendationBinding recommendationBinding = binding;
        Animator animator = (Animator)obj;
        int i = RecommendationActivity.DEFAULT_CODE;
        // Null captures throw here, before any view or state changes.
        Checks.checkNotNullParameter(recommendationactivity, "this$0");
        Checks.checkNotNullParameter(userItemPreferences, "$filter");
        Checks.checkNotNullParameter(recommendationBinding, "$this_with");
        // The hint becomes visible only when the activity has hints enabled and the filter is
        // disabled. A disabled filter also pushes a false state to the activity, while an enabled
        // filter leaves both the hint and the state untouched.
        if (recommendationactivity.hintEnabled && !userItemPreferences.getEnabled())
        {
            recommendationBinding.hintView.setVisibility(View.VISIBLE);
        }
        if (!userItemPreferences.getEnabled())
        {
            recommendationactivity.updateState(false);
        }
    }
}
