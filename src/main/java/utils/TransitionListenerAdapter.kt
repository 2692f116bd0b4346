/*
 * Turns MotionLayout's four-method listener into two optional callbacks; @JvmOverloads gives Java
 * callers constructors taking none, one or both.
 */
package utils

import androidx.constraintlayout.motion.widget.MotionLayout

/** A MotionLayout transition listener that reports only the start and the completion of a transition. */
class TransitionListenerAdapter @JvmOverloads constructor(
    @JvmField var onStarted: ((MotionLayout) -> Unit)? = null,
    @JvmField var onCompleted: ((MotionLayout) -> Unit)? = null,
) : MotionLayout.TransitionListener {
    /**
     * Each event reads its field when it fires, so a callback set later applies to the next
     * transition, and a null one does nothing.
     */
    override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) { onStarted?.invoke(motionLayout) }
    override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {}
    override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) { onCompleted?.invoke(motionLayout) }
    override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {}
}
