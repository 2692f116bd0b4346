/*
 * Applies a sold-out flag to the item screen. The favorite icon always gets it. When the sold-out
 * view is visible, its indicator updates at once. A SoldOutStateRunnable then follows, 2000 ms
 * later when sold out and without delay otherwise.
 */
package app.itemview.animations

import android.os.Handler
import android.os.Looper
import androidx.core.view.isVisible
import app.databinding.ItemDetailBinding
import modules.SoldOutStateRunnable

class SoldOutStateAction(
    private val binding: ItemDetailBinding
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {

        binding.soldOutView.apply {
            if (isVisible) {
                // Inside apply, this.binding is the sold-out view's own binding, not the screen
                // binding held by this class.
                this.binding.soldOutIndicator.setSoldOut(
                    p1,
                    true
                )
                //add delay if sold out to show animation
                Handler(Looper.getMainLooper()).postDelayed(
                    SoldOutStateRunnable(this, p1),
                    //only wait for animation when sold out
                    if (p1) 2000 else 0
                )
            }
        }
        binding.favoriteIcon.setSoldOut(
            p1,
            true
        )
    }
}
