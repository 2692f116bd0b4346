package accountmenu

import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.recommendation.RecommendationActivity

/** Account details menu row: opens the recommendations screen, sliding in from the right. */
class RecommendationsClickListener(private val activity: Activity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.startActivity(Intent(activity, RecommendationActivity::class.java))
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
