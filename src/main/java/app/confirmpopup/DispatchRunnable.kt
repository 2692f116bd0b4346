/*
 * Runs one deferred UI task chosen by taskType against a target that each branch casts to the type
 * it expects, so a mismatched target throws ClassCastException. Instances are built with a target
 * and a kind and posted for later, as ConfirmationPopup posts kind 0 after dismissing. The tasks
 * run a popup's dismiss callback, show a favourite animation, shrink a card or a status card by
 * animating its height, focus a code input with the soft keyboard, or leave the contact-us or
 * auto-refund screen through back handling.
 */
package app.confirmpopup

import android.animation.ValueAnimator
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.listeners.ViewSizeAnimatorListener
import app.order.reminder.CardBottomSheetFragment
import app.order.reminder.OrderStatusView
import app.order.reminder.StatusCardHeightListener
import utils.AnimatorEndListenerAdapter
import utils.AppUtils
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.UpsellStoresActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.customview.MessageBarView

class DispatchRunnable(val target: Any, val taskType: Int) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val popup = target as ConfirmationPopup
                // With no dismissCallback set, the task does nothing.
                popup.dismissCallback?.run()
            }
            // The order screen's soft-wall feedback step (checkStartSoftWallFeedback once the dim
            // view has faded out) is not in OrderActivity, and nothing builds kind 1.
            1 -> throw UnsupportedOperationException("OrderActivity has no soft-wall feedback step")
            2 -> {
                val activity = target as UpsellStoresActivity
                // The nullable lookup skips the animation when the activity's layout has no
                // message bar.
                activity.findViewById<MessageBarView?>(R.id.message_bar)?.showFavoriteAnimation()
            }
            3 -> {
                val fragment = target as CardBottomSheetFragment
                // The fade takes 350 ms, while the height animation below waits 500 ms before
                // starting, so the layout is mostly faded before the card shrinks.
                fragment.findViewById<RelativeLayout>(R.id.wouldBuyAgainLayout).animate()
                    .alpha(0f).setDuration(350)
                val startValue = fragment.findViewById<CardView>(R.id.cardView).height
                // Heights are read now, so the views must already be laid out. For example, a 60
                // px name, an 80 px title and 114 dp at 2x density (228 px) give 368 px.
                val endValue = fragment.findViewById<TextView>(R.id.cardName).height + fragment.findViewById<TextView>(R.id.title).height + AppUtils.dpToPx(114)
                val valueAnimator = ValueAnimator.ofInt(startValue, endValue)
                valueAnimator.addUpdateListener(ViewSizeAnimatorListener(fragment, 1))
                valueAnimator.startDelay = 500
                valueAnimator.duration = 500
                valueAnimator.start()
            }
            4 -> {
                val view = target as OrderStatusView
                val startValue = view.findViewById<CardView>(R.id.statusCard).height
                val hiddenViewHeight = view.findViewById<CardView>(R.id.statusCard).height - view.findViewById<TextView>(R.id.cancelOrderHelpText).height
                // Shrinks the card by the help text's height, then adds back 8 dp. For example, a
                // 400 px card with a 100 px help text at 2x density animates from 400 to 316 px.
                val valueAnimator = ValueAnimator.ofInt(startValue, hiddenViewHeight + AppUtils.dpToPx(8))
                // The cast fails unless the card's parent gives it LinearLayout params.
                val layoutParams = view.findViewById<CardView>(R.id.statusCard).layoutParams as LinearLayout.LayoutParams
                valueAnimator.addUpdateListener(StatusCardHeightListener(layoutParams, view))
                valueAnimator.duration = 300
                valueAnimator.start()
            }
            5 -> {
                val activity = target as UnlockHiddenStoreActivity
                // The input is focused first because showSoftInput acts on the view that has
                // focus.
                activity.binding.codeInput.requestFocus()
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(activity.binding.codeInput, InputMethodManager.SHOW_IMPLICIT)
            }
            6 -> {
                val activity = target as ContactUsActivity
                // The result code is set before going back so that it is in place when the
                // activity finishes, and the keyboard is hidden while the activity's window is
                // still showing.
                activity.setResult(1001)
                AppUtils.hideKeyboard(activity)
                activity.onBackPressed()
            }
            7 -> {
                val activity = target as AutoRefundActivity
                activity.onBackPressed()
            }
            // Braze's own internal task and the Facebook SDK's app-indexing session check: private
            // library lambdas under obfuscated names, which nothing in the app builds.
            8 -> throw UnsupportedOperationException("Braze keeps its own internal task")
            else -> throw UnsupportedOperationException("The Facebook SDK keeps its own app-indexing check")
        }
    }
}
