package details

import android.view.View
import android.view.ViewTreeObserver
import app.databinding.ItemDetailsBinding

/**
 * Once the manufacturer item screen's bottom bar has been laid out, pads the scrolling content by
 * the bar's height so the last rows are not hidden behind it; runs once.
 */
class ManufacturerBottomNavLayoutListener(
    private val bottomNav: View,
    private val binding: ItemDetailsBinding,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        bottomNav.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val scroll = binding.itemViewScrollViewMnu
        scroll.setPadding(scroll.paddingLeft, scroll.paddingTop, scroll.paddingRight, bottomNav.height)
    }
}
