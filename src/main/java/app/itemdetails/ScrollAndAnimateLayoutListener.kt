/*
 * Runs once after a layout pass, when the bottom navigation container has a measured height. It
 * sets the scroll view's bottom offset to that height, plus 26 dp in fomo mode. It then builds a
 * 500 ms slide-up for the container and posts it to start 500 ms later on the main thread. When
 * the slide ends, BottomNavShowAction and FomoLayoutShowAction receive the animation.
 */
package app.itemdetails

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import app.databinding.ItemDetailsBinding
import extensions.setBottomOffset as scrollTo
import utils.AnimationEndListenerAdapter
import utils.AppUtils.dpToPx as dp
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

class ScrollAndAnimateLayoutListener(private val view: View, private val binding: ItemDetailsBinding, private val activity: ManufacturerItemDetailsActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Remove listener
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // Scroll
        binding.itemViewScrollViewMnu.scrollTo(
                height = if (activity.viewModel().isFomo) (binding.bottomNavContainerMnu.height + 26.dp()) else binding.bottomNavContainerMnu.height
        )

        // User interface
        val height = binding.bottomNavContainerMnu.height.times(1.5).toFloat()
        // The slide starts one and a half container heights below, for example 300 px for a 200 px
        // container, and ends at the laid-out position.
        val animation = TranslateAnimation(0f, 0f, height, 0f).apply {
            duration = 500L
            setAnimationListener(
                    AnimationEndListenerAdapter(BottomNavShowAction(activity, binding), FomoLayoutShowAction(activity, binding))
            )
        }
        Handler(Looper.getMainLooper()).postDelayed(DelayedAnimationStarter(binding, animation), 500)
    }
}
