/*
 * Runs once after a layout pass and removes itself first. It then sets the scroll view's bottom
 * offset to the bottom navigation container's height, which has a measured value only once layout
 * has run.
 */
package app.itemdetails

import android.view.View
import android.view.ViewTreeObserver
import app.databinding.ItemDetailsBinding
import extensions.setBottomOffset as scrollTo

class ScrollToBottomLayoutListener(private val view: View, private val binding: ItemDetailsBinding) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Remove listener
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // Scroll
        binding.itemViewScrollViewMnu.scrollTo(
                height = binding.bottomNavContainerMnu.height
        )
    }
}
