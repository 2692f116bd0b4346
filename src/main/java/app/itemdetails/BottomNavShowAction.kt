/*
 * Runs as an Animation callback that shows the bottom navigation layout. It also shows the
 * navigation shadow, but only when the view model is not in fomo mode.
 */
package app.itemdetails

import android.view.animation.Animation
import androidx.core.view.isVisible
import app.databinding.ItemDetailsBinding
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

class BottomNavShowAction(private val activity: ManufacturerItemDetailsActivity, private val binding: ItemDetailsBinding) : (Animation) -> Unit {

    override fun invoke(animation: Animation) {
        if (!activity.viewModel().isFomo) binding.bottomNavShadowMnu.isVisible = true
        binding.bottomNavLayoutMnu.isVisible = true
    }
}
