package discover

import android.app.Activity
import app.callbacks.MultiCallback
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

/** Asks Play for an in-app review flow ahead of time, then shows it when [launch] is called. */
class ReviewRequester(private val activity: Activity) {
    private val manager = ReviewManagerFactory.create(activity)

    /** The prepared review flow; null until the request has succeeded. */
    var reviewInfo: ReviewInfo? = null

    fun request() {
        manager.requestReviewFlow().addOnCompleteListener(MultiCallback(this, 3))
    }

    /** Shows the review flow if one is prepared; returns whether it was shown. */
    fun launch(): Boolean {
        val info = reviewInfo ?: return false
        manager.launchReviewFlow(activity, info)
        reviewInfo = null
        return true
    }
}
