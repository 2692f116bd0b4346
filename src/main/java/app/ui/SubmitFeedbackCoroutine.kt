/*
 * Sends the current rating, context, experiment and untrimmed review text for the current user,
 * creating the shared ApiClientProvider first if none exists. Inside FeedbackBottomSheet, calls
 * resolve to its private member of the same signature, since members take precedence over
 * extensions.
 */
package app.ui

import app.api.ApiClientProvider
import session.UserSession
import com.app.tgtg.model.remote.feedback.FeedbackContext
import com.app.tgtg.model.remote.feedback.request.UserFeedbackRequest

internal suspend fun FeedbackBottomSheet.submitFeedback(
    feedbackContext: FeedbackContext,
    experiment: String
) {
    if (ApiClientProvider.instance == null) {
        ApiClientProvider.instance = ApiClientProvider(true)
    }
    val client = ApiClientProvider.instance!!.api
    val request = UserFeedbackRequest(
        UserSession.instance.currentUser.userId,
        rating.name,
        feedbackContext.name,
        experiment,
        binding.reviewEdit.text.toString()
    )
    client.sendUserFeedback(request)
}
