package common

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * MotionLayout transition listener built from two actions: [onStarted] runs when a transition
 * starts (layout, start state, end state), [onCompleted] when one completes (layout, reached state).
 * Progress changes and triggers are ignored.
 */
class MotionListener(
    private val onCompleted: (MotionLayout, Int) -> Unit,
    private val onStarted: (MotionLayout, Int, Int) -> Unit,
) : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {
        onStarted(motionLayout, startId, endId)
    }

    override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {}

    override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
        onCompleted(motionLayout, currentId)
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {}
}
