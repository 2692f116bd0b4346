package itemview

import android.view.View
import android.view.ViewTreeObserver
import app.databinding.ItemDetailBinding
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Once the item screen's bottom bar has been laid out, pads the scrolling content by the bar's
 * height so the last rows are not hidden behind it; runs once.
 */
class ItemBottomNavLayoutListener(
    private val bottomNav: View,
    private val binding: ItemDetailBinding,
    private val activity: ItemViewActivity,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        bottomNav.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (activity.isFinishing) return
        val scroll = binding.itemViewScrollView
        scroll.setPadding(scroll.paddingLeft, scroll.paddingTop, scroll.paddingRight, bottomNav.height)
        binding.bottomNavShadow.visibility = View.VISIBLE
    }
}
