package howitworks

import android.animation.Animator
import android.view.View
import android.view.ViewTreeObserver
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import utils.AnimatorEndListenerAdapter

/** The end of HowDoesItWorkActivity's opening fade (kind 0): the first step starts. */
class OpeningAnimationEnd(private val activity: HowDoesItWorkActivity, private val kind: Int) : (Animator) -> Unit {
    override fun invoke(animation: Animator) {
        if (kind == 0 && activity.currentStep == HowDoesItWorkActivity.INITIAL_STEP) activity.showStep(1)
    }
}

/** Each scroll of the steps may bring the next step into view. */
class ScrollChangedListener(private val activity: HowDoesItWorkActivity) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() = activity.advanceStepIfVisible()
}

/**
 * A step's Lottie line has loaded: the step's views are reset (hidden), the line plays, then the
 * step's text ([line]) and number ([lastAnimatedView]) fade in; [listener] hears the end of the fade.
 */
class StepCompositionListener(
    private val animationView: LottieAnimationView,
    private val line: View,
    private val lastAnimatedView: View,
    private val listener: Animator.AnimatorListener,
) : LottieListener<LottieComposition> {
    override fun onResult(composition: LottieComposition) {
        (animationView.context as? HowDoesItWorkActivity)?.resetStepViews(animationView, line, lastAnimatedView)
        animationView.setComposition(composition)
        animationView.addAnimatorListener(AnimatorEndListenerAdapter(onEnd = {
            animationView.removeAllAnimatorListeners()
            line.animate().alpha(1f).setDuration(FADE_MS)
            lastAnimatedView.animate().alpha(1f).setDuration(FADE_MS).setListener(listener)
        }))
        animationView.playAnimation()
    }

    companion object {
        const val FADE_MS = 300L
    }
}
