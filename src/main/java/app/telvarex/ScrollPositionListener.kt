/*
 * On the first layout pass only, checks whether the icon's top lies less than 54dp below the retry
 * button's top. If so, it hides the icon and divider and shows the empty-state view.
 */
package app.telvarex

import android.view.View
import android.view.ViewTreeObserver
import app.databinding.ErrorListBinding
import utils.AppUtils

class ScrollPositionListener(private val binding: ErrorListBinding) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {

        // Not enough room above the button: hide the icon and divider
        if (binding.iconImage.y < binding.retryButton.y + AppUtils.dpToPx(54)) {
            binding.iconImage.visibility = View.GONE
            binding.dividerView.visibility = View.GONE
            binding.emptyStateBinding.rootView.visibility = View.VISIBLE
        }

        val vto = binding.iconImage.viewTreeObserver
        // Removing itself after one pass keeps later layouts from re-running the check.
        vto.removeOnGlobalLayoutListener(this)
    }
}
