package app.ui

import android.view.View
import app.databinding.FeedbackSheetBinding

/**
 * Passed to HeightAnimationEndAction, which uses it to reveal the review container.
 */
class ShowContentAction(val binding: FeedbackSheetBinding) : () -> Unit {
    override fun invoke() {
        binding.reviewContainer.visibility = View.VISIBLE
    }
}
