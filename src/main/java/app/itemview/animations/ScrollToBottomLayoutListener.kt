/*
 * Runs once on the next global layout, unregisters itself, and sets the scroll view's bottom
 * offset to the info panel's measured height.
 */
package app.itemview.animations

import android.view.View
import android.view.ViewTreeObserver
import app.databinding.ItemDetailBinding
import extensions.setBottomOffset

class ScrollToBottomLayoutListener(
    private val view: View,
    private val binding: ItemDetailBinding
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        binding.itemViewScrollView.setBottomOffset(
            0 + binding.infoContainer.height
        )
    }
}
