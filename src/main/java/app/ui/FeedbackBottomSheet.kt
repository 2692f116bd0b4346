/*
 * Bottom sheet dialog that collects a three-level rating and optional review text, then sends them
 * for a feedback context and experiment. Tapping a rating stores it, restyles all three buttons
 * and, while the review area is still hidden, records the sheet height and registers
 * HeightAnimationStarter for the next layout. The send button runs submitFeedback on an IO
 * coroutine after ensureSession, then returns to the main thread for feedbackSent. rating stays
 * NONE until a button is tapped.
 */
package app.ui

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.FeedbackSheetBinding
import network.hasStatusCode as isHttpStatus
import session.SessionRefresher.Companion.instance as SessionManager
import session.UserSession
import app.api.ApiClientProvider
import com.app.tgtg.model.remote.feedback.request.UserFeedbackRequest
import utils.AppUtils.showError
import com.app.tgtg.R
import com.app.tgtg.model.remote.feedback.FeedbackContext
import com.app.tgtg.model.remote.feedback.FeedbackRating
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedbackBottomSheet(context: Context, feedbackContext: FeedbackContext, experiment: String) : BottomSheetDialog(context, R.style.FeedbackBottomSheetDialogTheme) {
    val binding: FeedbackSheetBinding = FeedbackSheetBinding.inflate(layoutInflater)
    var rating: FeedbackRating = FeedbackRating.NONE

    /**
     * Renames the JVM getter so this property does not clash with the dialog's own getBehavior().
     */
    @get:JvmName("feedbackBehavior")
    var behavior: BottomSheetBehavior<View>
    /**
     * Root height captured just before the review area is revealed; FeedbackHeightListener also
     * writes it.
     */
    var sheetHeight = 0

    init {
        setContentView(binding.root)
        behavior = BottomSheetBehavior.from<View>(binding.feedbackContainer)
        // Opens fully expanded rather than peeking.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        binding.sadButton.binding.root.setOnClickListener {
            updateRating(FeedbackRating.SAD)
        }
        binding.neutralButton.binding.root.setOnClickListener {
            updateRating(FeedbackRating.NEUTRAL)
        }
        binding.happyButton.binding.root.setOnClickListener {
            updateRating(FeedbackRating.HAPPY)
        }

        binding.feedbackButton.setOnClickListener {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    SessionManager.ensureSession()
                    // On 401 refresh the session once and send again
                    try { submitFeedback(feedbackContext, experiment) } catch (e: Exception) {
                        // Any error other than HTTP 401 skips the retry and goes to the outer
                        // catch.
                        if (!e.isHttpStatus(401)) throw e
                        // If the refresh reports failure, the original 401 error is rethrown.
                        if (!SessionManager.refreshSession()) throw e
                        submitFeedback(feedbackContext, experiment)
                    }
                    // feedbackSent changes views and dialog state, so it must run on the main
                    // thread.
                    withContext(Dispatchers.Main) { feedbackSent(feedbackContext, experiment) }
                } catch (e: Throwable) {
                    // Reached by any failure, including one from the retried send; feedbackSent is
                    // then not called.
                    this@FeedbackBottomSheet.context.showError(e)
                }
            }
        }
        (binding.root.parent as View).setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
    }

    fun updateRating(rating: FeedbackRating) {
        this.rating = rating
        binding.run {
            sadButton.setupViews(rating)
            neutralButton.setupViews(rating)
            happyButton.setupViews(rating)

            // The height is captured and the reveal started only while the review area is not yet
            // visible.
            if (reviewContainer.visibility != View.VISIBLE) {
                val viewList = listOf(buttonsContainer, reviewContainer)
                sheetHeight = root.height

                // INVISIBLE takes part in layout without drawing, so the next layout pass already
                // includes the review area's space.
                reviewContainer.visibility = View.INVISIBLE
                root.viewTreeObserver.addOnGlobalLayoutListener(HeightAnimationStarter(root, this@FeedbackBottomSheet, viewList, binding))
            }
        }
    }

    /** Sends the chosen rating, with the review text, for [feedbackContext] and [experiment]. */
    private suspend fun submitFeedback(feedbackContext: FeedbackContext, experiment: String) {
        val provider = ApiClientProvider.instance ?: ApiClientProvider(true).also { ApiClientProvider.instance = it }
        // Trimmed review; blank input such as "  " becomes "" and is then sent as null.
        val review = binding.reviewEdit.text?.toString()?.trim()
        provider.api.sendUserFeedback(
            UserFeedbackRequest(UserSession.instance.userData().userId, rating.name, feedbackContext.name, experiment, review?.ifEmpty { null })
        ).close()
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
