package accountmenu

import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.tgtg.R

/** Account details menu row: opens the recommendations screen (RecommendationActivity), sliding in from the right. */
class RecommendationsClickListener(private val activity: Activity) : (View) -> Unit {
    override fun invoke(view: View) {
        // By name: the screen's class is not in the build yet.
        activity.startActivity(Intent().setClassName(activity, RECOMMENDATION))
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    companion object {
        const val RECOMMENDATION = "com.app.tgtg.activities.recommendation.RecommendationActivity"
    }
}
