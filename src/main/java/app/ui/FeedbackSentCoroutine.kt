/*
 * After a successful send, adds the context_experiment key to the user's stored list of sent
 * feedback, switches the sheet to its thank-you view, and dismisses it three seconds later.
 */
package app.ui

import android.os.Handler
import android.os.Looper
import session.UserSession
import settings.AppSettings
import com.app.tgtg.model.remote.feedback.FeedbackContext

internal fun FeedbackBottomSheet.feedbackSent(feedbackContext: FeedbackContext, experiment: String) {
    val userSession = UserSession.instance.currentUser
    var sentFeedback = feedbackContext.name + "_" + experiment
    val prefs = AppSettings.usersettings
    val previousSent = prefs.getString(userSession.userId + "_sentFeedback", "")
    if (previousSent != null && previousSent.isNotEmpty()) {
        // Keys are joined with ';' and added only if not already a substring; e.g. stored "A_x"
        // plus new "B_y" gives "A_x;B_y".
        if (!previousSent.contains(sentFeedback))
            sentFeedback = previousSent + ";" + sentFeedback
        else
            sentFeedback = previousSent
    }
    prefs.edit().putString(userSession.userId + "_sentFeedback", sentFeedback).apply()
    binding.run {
        val hideViews = HideViewsAction(this)
        // The sheet is hidden while its views swap and shown again 100 ms later.
        hide() // Hide the BottomSheetDialog
        hideViews.invoke()
        // Show the thank-you view, then close the sheet
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            show()
        }, 100)

        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            dismiss()
        }, 3000)
    }
}
