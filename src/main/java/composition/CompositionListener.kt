package composition

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationActivity

/**
 * Puts the loaded Lottie animation (the phone opt-in screen's "message.json") into the screen's
 * animation view and starts it.
 */
class CompositionListener(private val activity: PhoneExplanationActivity) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        activity.binding.animation.setComposition(result)
        activity.binding.animation.playAnimation()
    }
}
