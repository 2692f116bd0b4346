/*
 * Switches the feedback sheet to its thank-you state: the rating buttons and review area are
 * removed from layout (GONE) and the response container is shown.
 */
package app.ui

import android.view.View
import app.databinding.FeedbackSheetBinding

class HideViewsAction(private val binding: FeedbackSheetBinding) : () -> Unit {
    override fun invoke() {
        binding.run {
            buttonsContainer.visibility = View.GONE
            reviewContainer.visibility = View.GONE
            responseContainer.visibility = View.VISIBLE
        }
    }
}
