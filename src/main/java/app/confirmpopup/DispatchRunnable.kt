package app.confirmpopup

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.Bundle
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
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.UpsellStoresActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.customview.MessageBarView
import com.braze.Braze as Appboy
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs one of several deferred UI actions selected by taskType. Target is cast to the type each
 * case expects, so a mismatched pair throws ClassCastException when run. Any value not listed,
 * including negatives, falls to the last case, which expects a String.
 */
class DispatchRunnable(val target: Any, val taskType: Int) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val popup = target as ConfirmationPopup
                popup.dismissCallback?.run()
            }
            1 -> {
                val activity = target as OrderActivity
                // The dim view fades out over 150 ms, and checkStartSoftWallFeedback is called
                // only once that fade ends.
                activity.findViewById<ImageView>(R.id.dimView).animate().alpha(0f).setDuration(150)
                    .setListener(AnimatorEndListenerAdapter().apply { onEnd = { activity.checkStartSoftWallFeedback() } })
                    .start()
            }
            2 -> {
                val activity = target as UpsellStoresActivity
                activity.findViewById<MessageBarView?>(R.id.message_bar)?.showFavoriteAnimation()
            }
            3 -> {
                val fragment = target as CardBottomSheetFragment
                // This fade starts by itself on the next frame and lasts 350 ms, so it is finished
                // before the height animation begins after its 500 ms delay.
                fragment.findViewById<RelativeLayout>(R.id.wouldBuyAgainLayout).animate()
                    .alpha(0f).setDuration(350)
                val startValue = fragment.findViewById<CardView>(R.id.cardView).height
                // Target height is the name and title heights plus 114 dp. For example, 40 px and
                // 60 px at density 2 give 40 + 60 + 228 = 328 px.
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
                // This is the card height without the help text, and the animation target adds 8
                // dp on top. For example, a 400 px card with 120 px of text at density 2 ends at
                // 280 + 16 = 296 px.
                val hiddenViewHeight = view.findViewById<CardView>(R.id.statusCard).height - view.findViewById<TextView>(R.id.cancelOrderHelpText).height
                val valueAnimator = ValueAnimator.ofInt(startValue, hiddenViewHeight + AppUtils.dpToPx(8))
                val layoutParams = view.findViewById<CardView>(R.id.statusCard).layoutParams as LinearLayout.LayoutParams
                valueAnimator.addUpdateListener(StatusCardHeightListener(layoutParams, view))
                valueAnimator.duration = 300
                valueAnimator.start()
            }
            5 -> {
                val activity = target as UnlockHiddenStoreActivity
                // The input gets focus before the keyboard is requested, because showSoftInput
                // targets that view.
                activity.binding.codeInput.requestFocus()
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(activity.binding.codeInput, InputMethodManager.SHOW_IMPLICIT)
            }
            6 -> {
                val activity = target as ContactUsActivity
                // The result code is set before onBackPressed so the caller receives 1001 when
                // this activity finishes.
                activity.setResult(1001)
                AppUtils.hideKeyboard(activity)
                activity.onBackPressed()
            }
            7 -> {
                val activity = target as AutoRefundActivity
                activity.onBackPressed()
            }
            8 -> {
                Appboy.n(target as Appboy)
            }
            else -> {
                val applicationId = target as String
                // Asks the server whether app indexing is enabled for the current device session
                if (!bb.a_2.b(la.b_2::class.java)) {
                    try {
                        val params = Bundle()
                        val context = ia.w_2.a()
                        val identifiers = wa.b_2.f.b(context)
                        val extInfoArray = JSONArray()
                        // The extinfo entries are positional. Missing values are written as ""
                        // rather than skipped so later entries keep their index.
                        extInfoArray.put(Build.MODEL ?: "")
                        if (identifiers?.a() != null) {
                            extInfoArray.put(identifiers.a())
                        } else {
                            extInfoArray.put("")
                        }
                        extInfoArray.put("0")
                        extInfoArray.put(if (qa.e_2.g()) "1" else "0")
                        val locale = wa.k0_2.p()
                        extInfoArray.put(locale.language + "_" + locale.country)
                        val extInfo = extInfoArray.toString()
                        params.putString("device_session_id", la.b_2.b())
                        params.putString("extinfo", extInfo)
                        // Locale.US keeps the path format independent of the device locale.
                        val path = String.format(Locale.US, "%s/app_indexing_session", applicationId)
                        val response: JSONObject? = ia.y_2.j.k(path, params, null).c().b
                        val isAppIndexingEnabled: AtomicBoolean = la.b_2.g
                        // A null response or a missing key both count as disabled.
                        isAppIndexingEnabled.set(response != null && response.optBoolean("is_app_indexing_enabled", false))
                        if (!isAppIndexingEnabled.get()) {
                            la.b_2.e = null
                        } else {
                            la.b_2.d?.c()
                        }
                        la.b_2.h = false
                    } catch (e: Throwable) {
                        bb.a_2.a(e, la.b_2::class.java)
                    }
                }
            }
        }
    }
}
