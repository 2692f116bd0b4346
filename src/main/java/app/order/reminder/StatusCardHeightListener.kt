package app.order.reminder

import android.animation.ValueAnimator
import android.widget.LinearLayout

/** Animates the order status card's height: each frame writes the value into [layoutParams] and lays [view] out again. */
class StatusCardHeightListener(private val layoutParams: LinearLayout.LayoutParams, private val view: OrderStatusView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        layoutParams.height = animation.animatedValue as Int
        view.findViewById<android.view.View>(com.app.tgtg.R.id.statusCard)?.layoutParams = layoutParams
        view.requestLayout()
    }
}
