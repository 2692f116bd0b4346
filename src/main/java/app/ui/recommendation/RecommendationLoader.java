/*
 * Interface that RecommendationInjector casts the activity's generated component to before calling
 * its single method.
 */
package app.ui.recommendation;

public interface RecommendationLoader
{
    void loadRecommendations();
}
