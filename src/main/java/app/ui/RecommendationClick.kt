/*
 * Opens the recommendation screen from any view whose context resolves to a BaseActivity, with a
 * slide-in transition.
 */
package app.ui

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import callbacks.BaseActivity
import com.app.tgtg.activities.recommendation.RecommendationActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager

object RecommendationClick : View.OnClickListener {
    override fun onClick(v: View) {
        // findActivity unwraps the view's context to its activity; the cast throws if that
        // activity is not a BaseActivity.
        val activity = FragmentComponentManager.findActivity(v.context) as BaseActivity
        val intent = Intent(activity, RecommendationActivity::class.java)
        intent.putExtra("IS_FROM_DISCOVER", true)
        // The result comes back to this activity's onActivityResult under request code 656.
        activity.startActivityForResult(intent, 656)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
