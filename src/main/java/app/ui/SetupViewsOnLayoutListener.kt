/*
 * One-shot layout listener: on the first layout change it removes itself and then calls setupViews
 * on the button with FeedbackRating.NONE, so setup runs once and only after layout.
 */
package app.ui

import android.view.View
import com.app.tgtg.customview.UserFeedbackButton
import com.app.tgtg.model.remote.feedback.FeedbackRating

class SetupViewsOnLayoutListener(val button: UserFeedbackButton) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        button.setupViews(FeedbackRating.NONE)
    }
}
