/*
 * Adapts a view Animation's listener calls to optional lambdas. Each callback runs only when it is
 * set. The fields are mutable, so callbacks can be swapped after the listener is attached.
 */
package utils

import android.view.animation.Animation

/** A view Animation listener made of optional start, end and repeat callbacks. */
class AnimationEndListenerAdapter @JvmOverloads constructor(
    @JvmField var onStart: ((Animation) -> Unit)? = null,
    @JvmField var onEnd: ((Animation) -> Unit)? = null,
    @JvmField var onRepeat: ((Animation) -> Unit)? = null,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) { onStart?.invoke(animation) }
    override fun onAnimationEnd(animation: Animation) { onEnd?.invoke(animation) }
    override fun onAnimationRepeat(animation: Animation) { onRepeat?.invoke(animation) }
}
