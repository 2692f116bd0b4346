/*
 * Lottie loading animation that loads its composition from an asset and plays while visible,
 * stopping when hidden.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieAnimationView
import utils.AppUtils.dpToPx

class TGTGLoadingView(context: Context, attributeSet: AttributeSet?) : LottieAnimationView(context, attributeSet) {

    companion object {
        const val DEFAULT_STYLE: Int = 0
    }

    init {
        // Loading is asynchronous; the composition is set only when the listener fires.
        LottieCompositionFactory.fromAsset(context, "logo_animation.json").addListener { setComposition(it) }

        val dpValue = 8.dpToPx()

        // 8 dp left and right, half of that (rounded down) on top, nothing at the bottom.
        setPadding(dpValue, dpValue / 2, dpValue, 0)
    }

    override fun setVisibility(visibility:Int) {
        super.setVisibility(visibility)
        when (visibility) {
            View.VISIBLE -> {
                // Each show restarts from the middle of the animation rather than its start.
                setProgress(0.5f)
                playAnimation()
            }
            View.INVISIBLE,View.GONE -> {
                cancelAnimation()
            }
        }
    }
}
