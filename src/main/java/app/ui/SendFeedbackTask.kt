package app.ui

import android.os.Handler
import android.os.Looper
import app.databinding.FeedbackSheetBinding
import com.app.tgtg.model.remote.feedback.FeedbackContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.AppUtils.showError

/**
 * Sends the feedback of [sheet] (its rating and the review typed in [binding]) on a background
 * scope of its own, then shows the thank-you state on the main thread; a failure is shown as an error.
 */
class SendFeedbackTask(
    private val sheet: FeedbackBottomSheet,
    private val feedbackContext: FeedbackContext,
    private val experiment: String,
    private val binding: FeedbackSheetBinding,
) {
    fun launch() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                sheet.submitFeedback(feedbackContext, experiment)
                Handler(Looper.getMainLooper()).post { sheet.feedbackSent(feedbackContext, experiment) }
            } catch (e: Throwable) {
                Handler(Looper.getMainLooper()).post { binding.root.context.showError(e) }
            }
        }
    }
}
