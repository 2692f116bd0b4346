package order

import android.animation.Animator
import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.OrderRedeemer

// The order screen's small callbacks that ScreenObserver case 9 hands to views, timers and dialogs.

/** The bottom sheet's slide-in starts: it becomes visible. */
class BottomSheetAnimationStartAction(private val activity: OrderActivity) : (Animation) -> Unit {
    override fun invoke(animation: Animation) {
        activity.findViewById<CoordinatorLayout>(R.id.orderBottomSheet).visibility = View.VISIBLE
    }
}

/** The bottom sheet's slide-in ended: the fill-after animation is dropped, the sheet stays in place. */
class BottomSheetAnimationEndAction(private val activity: OrderActivity) : (Animation) -> Unit {
    override fun invoke(animation: Animation) {
        activity.findViewById<CoordinatorLayout>(R.id.orderBottomSheet).clearAnimation()
    }
}

/** Runs after the sheet came in: kind 0 pads the order list to the sheet. */
class OrderDelayedAction(private val activity: OrderActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0 && !activity.isFinishing) activity.setRecyclerPadding()
    }
}

/** The order tooltip finished fading in (kind 1): from now a touch dismisses it. */
class TooltipAnimationEndAction(private val activity: OrderActivity, private val kind: Int) : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        if (kind == 1) activity.tooltipVisible = true
    }
}

/** Tap to collect: starts the collection of the shown order. */
class TapToCollectClickListener(private val activity: OrderActivity) : (View) -> Unit {
    override fun invoke(view: View) = OrderActivity.collectOrder(activity)
}

/** The redeem slider reached its end: the shown order is collected. */
class OrderRedeemListener(private val activity: OrderActivity) : OrderRedeemer.RedeemListener {
    override fun onRedeem() = OrderActivity.collectOrder(activity)
}

/** Counts down to the pickup start, then reloads the order, which then shows as collectable. */
class PickupCountDownTimer(millis: Long, private val activity: OrderActivity) : CountDownTimer(maxOf(millis, 0L), 1000L) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        if (!activity.isFinishing) activity.orderViewModel.refresh()
    }
}

/** Counts down to the redeem window start, then reloads the order. */
class RedeemCountDownTimer(millis: Long, private val activity: OrderActivity) : CountDownTimer(maxOf(millis, 0L), 1000L) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        if (!activity.isFinishing) activity.orderViewModel.refresh()
    }
}

/** Unredeemed order, the user says it was collected: it is redeemed now. */
class UnredeemedCollectedListener(private val activity: OrderActivity) : () -> Unit {
    override fun invoke() {
        activity.orderViewModel.orderLiveData().value?.orderId?.let { activity.orderViewModel.redeemOrder(it) }
    }
}

/** Unredeemed order, the user says it was not collected: contact us opens with the order. */
class UnredeemedNotCollectedListener(private val activity: OrderActivity) : () -> Unit {
    override fun invoke() = activity.openContactUs()
}

/** The redeem view's close button: the order id and the redeemer go away, tap to collect shows again. */
class CloseClickAction(private val activity: OrderActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.findCachedView(R.id.orderInfoView)?.visibility = View.GONE
        activity.findCachedView(R.id.orderRedeemer)?.visibility = View.GONE
        activity.findCachedView(R.id.tapToCollectView)?.apply { alpha = 1f; visibility = View.VISIBLE }
    }
}

/** Tapping the order id (shown by its last four characters) shows it whole. */
class OrderIdClickAction(private val orderId: String, private val activity: OrderActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        (view as? android.widget.TextView)?.text = orderId
    }
}

/** Once the redeemer is laid out, the bottom sheet's peek height grows to show it (once). */
class RedeemerLayoutListener(private val redeemer: OrderRedeemer, private val activity: OrderActivity) :
    android.view.ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        redeemer.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val sheet = activity.findCachedView(R.id.orderBottomSheet) ?: return
        val bottom = IntArray(2).also { redeemer.getLocationInWindow(it) }[1] + redeemer.height
        val top = IntArray(2).also { sheet.getLocationInWindow(it) }[1]
        activity.adjustBottomSheet(activity.bottomsheetBehavior.peekHeight, maxOf(bottom - top, activity.bottomsheetBehavior.peekHeight))
    }
}
