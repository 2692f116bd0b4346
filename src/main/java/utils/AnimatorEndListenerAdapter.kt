/*
 * Adapts an Animator's listener calls to optional lambdas that can be swapped at any time. Unset
 * callbacks are skipped, so a caller can pass only onEnd.
 */
package utils

import android.animation.Animator

/** An Animator listener made of optional callbacks; callers mostly set only [onEnd]. */
class AnimatorEndListenerAdapter @JvmOverloads constructor(
    @JvmField var onStart: ((Animator) -> Unit)? = null,
    @JvmField var onEnd: ((Animator) -> Unit)? = null,
    @JvmField var onCancel: ((Animator) -> Unit)? = null,
    @JvmField var onRepeat: ((Animator) -> Unit)? = null,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) { onStart?.invoke(animation) }
    override fun onAnimationEnd(animation: Animator) { onEnd?.invoke(animation) }
    /**
     * A cancelled Animator also reports its end afterwards, so onCancel and then onEnd both run
     * when both are set.
     */
    override fun onAnimationCancel(animation: Animator) { onCancel?.invoke(animation) }
    override fun onAnimationRepeat(animation: Animator) { onRepeat?.invoke(animation) }
}
