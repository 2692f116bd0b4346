/*
 * Context-available listener that runs once per RecommendationHiltActivity. On the first callback
 * it sets the injected flag, casts the generated component to RecommendationLoader and calls
 * loadRecommendations. The cast to RecommendationActivity throws for any other subclass, after the
 * flag is already set.
 */
package app.ui.recommendation;

import android.content.Context;

import com.app.tgtg.activities.recommendation.RecommendationActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class RecommendationInjector implements OnContextAvailableListener
{
    public final RecommendationHiltActivity activity;

    public RecommendationInjector(RecommendationHiltActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context)
    {
        RecommendationHiltActivity hiltActivity = this.activity;
        if (!hiltActivity.injected)
        {
            hiltActivity.injected = true;
            RecommendationLoader loader = (RecommendationLoader) hiltActivity.generatedComponent();
            RecommendationActivity recommendationActivity = (RecommendationActivity) hiltActivity;
            loader.loadRecommendations();
        }
    }
}
