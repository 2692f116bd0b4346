package app.ui

import android.view.View
import app.databinding.FeedbackSheetBinding

/**
 * Passed to HeightAnimationEndAction, which uses it to reveal the response container.
 */
class ShowContentAction(val binding: FeedbackSheetBinding) : () -> Unit {
    override fun invoke() {
        binding.responseContainer.visibility = View.VISIBLE
    }
}
