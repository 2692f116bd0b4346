/*
 * Opens RecommendationActivity from the empty-recommendation card, flagged as coming from
 * discover, and waits for its result.
 */
package app.discover2

import android.content.Intent
import callbacks.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.recommendation.RecommendationActivity

class OpenRecommendationAction(val view: DiscoverNoRecommendationView) : () -> Unit {
    override fun invoke() {
        // The view's context is cast directly, without findActivity, so the card must be inflated
        // with a BaseActivity as its context, or this cast throws.
        val context: BaseActivity = view.context as BaseActivity
        val intent = Intent(context, RecommendationActivity::class.java)
        intent.putExtra("IS_FROM_DISCOVER", true)
        // 656 is the request code returned with the result in the activity's onActivityResult.
        context.startActivityForResult(intent, 656)
        context.overridePendingTransition(
            R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left
        )
    }
}
