/*
 * Runnable that starts a given TranslateAnimation on the bottom navigation container, so a Handler
 * can post that start after a delay.
 */
package app.itemdetails

import android.view.animation.TranslateAnimation
import app.databinding.ItemDetailsBinding

class DelayedAnimationStarter(private val binding: ItemDetailsBinding, private val animation: TranslateAnimation) : Runnable {

    override fun run() {
        binding.bottomNavContainerMnu.startAnimation(animation)
    }
}
