/*
 * Builds and shows a full-screen PopupWindow over an activity, inflating one layout and filling
 * its image, title, description and positive button from an integer state. showForState sizes the
 * window, fills the views for state 1, 2 or 4 or the default branch, picks an animation and shows
 * the popup at the bottom of the activity's content view. States 2 and 4 and the default branch
 * end in dismissCallback. State 4 runs it right after dismiss, while state 2 and the default
 * branch post a DispatchRunnable of kind 0 that runs it on the main looper after a delay.
 */
package app.confirmpopup

import android.app.Activity
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import analytics.Analytics
import analytics.AnalyticsScreen
import extensions.onClick as setOnClick
import session.UserSession
import com.app.tgtg.R

/**
 * Full-screen confirmation popup whose content depends on the given state.
 */
class ConfirmationPopup(val activity: Activity) : PopupWindow() {

    /**
     * Inflates a fresh content view on every call, so calling it again replaces the views and
     * listeners of the earlier state. The annotation covers the deprecated defaultDisplay and
     * getSize calls used for the Lollipop height.
     */
    @Suppress("DEPRECATION")
    fun showForState(state: Int, withAnimationFromRight: Boolean) {
        contentView = LayoutInflater.from(activity).inflate(R.layout.msg_sent_confirm_email, null)
        // MATCH_PARENT unless the device runs API 21 exactly, the only level that gets an explicit
        // pixel height.
        var contentHeight: Int = ViewGroup.LayoutParams.MATCH_PARENT
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            val display = activity.windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            // on Lollipop the popup height is the screen height minus the status bar
            val statusBarId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            // If the platform dimen is not found, getIdentifier returns 0 and the full display
            // height is kept. For example, a 1920 px display with a 72 px status bar gives 1848.
            val statusBarHeight = if (statusBarId > 0) activity.resources.getDimensionPixelSize(statusBarId) else 0
            contentHeight = size.y - statusBarHeight
        }
        height = contentHeight
        width = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        elevation = 20.0f
        // A non-focusable popup does not take input focus, so key events such as back go to the
        // activity and do not dismiss the popup.
        isFocusable = false
        when (state) {
            1 -> {
                val user = UserSession.instance.currentUser
                // A null email shows an empty field instead of failing.
                val userEmail = user.email ?: ""
                contentView.apply {
                    findViewById<ImageView>(R.id.btnBack).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.btnBack).setOnClick(DismissClickListener(this@ConfirmationPopup))
                    findViewById<TextView>(R.id.emailField).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.emailField).text = userEmail
                    findViewById<LinearLayout>(R.id.editEmailBtn).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.editEmailBtn).setOnClick(ConfirmClickListener(this@ConfirmationPopup))
                    findViewById<ImageView>(R.id.image).setImageResource(2131231539)
                    findViewById<TextView>(R.id.title).setText(R.string.contact_us_confirm_email_title)
                    findViewById<TextView>(R.id.description).setText(R.string.contact_us_confirm_email_description)
                    findViewById<View>(R.id.btnPositive).setOnClick(CancelClickListener(this@ConfirmationPopup))
                }
                // Of the four branches, only state 1 tracks a screen view.
                Analytics.track(AnalyticsScreen.SCREEN_CONTACT_CONFIRM_EMAIL)
            }
            2 -> {
                contentView.apply {
                    findViewById<ImageView>(R.id.image).setImageResource(2131230913)
                    findViewById<TextView>(R.id.title).setText(R.string.contact_us_email_confirmed_title)
                    findViewById<TextView>(R.id.description).setText(R.string.contact_us_email_confirmed_description)
                    findViewById<TextView>(R.id.btnPositive).setText(R.string.contact_us_thanks_for_input_positive_btn)
                    findViewById<View>(R.id.btnPositive).setOnClick {
                        dismiss()
                        // Dismisses first, then posts kind 0 after 100 ms, so dismissCallback runs
                        // once the popup is gone. dismissCallback is read when the runnable runs,
                        // not when it is posted.
                        Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(this@ConfirmationPopup, 0), 100)
                    }
                }
            }
            4 -> {
                contentView.apply {
                    findViewById<ImageView>(R.id.image).setImageResource(2131230913)
                    findViewById<TextView>(R.id.title).setText(R.string.auto_refund_confirmation_title)
                    findViewById<TextView>(R.id.description).setText(R.string.auto_refund_confirmation_description)
                    findViewById<TextView>(R.id.btnPositive).setText(R.string.auto_refund_confirmation_button)
                    findViewById<View>(R.id.btnPositive).setOnClick {
                        dismiss()
                        // Unlike state 2 and the default branch, the callback runs synchronously
                        // with no delay; a null callback only closes the popup.
                        dismissCallback?.run()
                    }
                }
            }
            else -> {
                // Covers every state other than 1, 2 and 4, including 0 and 3, with a 300 ms delay
                // before kind 0 runs.
                contentView.apply {
                    findViewById<ImageView>(R.id.image).setImageResource(2131230908)
                    findViewById<TextView>(R.id.title).setText(R.string.contact_us_thanks_for_input_title)
                    findViewById<TextView>(R.id.description).setText(R.string.contact_us_thanks_for_input_description)
                    findViewById<TextView>(R.id.btnPositive).setText(R.string.contact_us_thanks_for_input_positive_btn)
                    findViewById<View>(R.id.btnPositive).setOnClick {
                        dismiss()
                        Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(this@ConfirmationPopup, 0), 300)
                    }
                }
            }
        }
        animationStyle = if (withAnimationFromRight) R.style.ContactUsPopupAnimationRightToLeft else R.style.ContactUsPopupAnimationBottomToTop
        // The content view must already be attached, since showAtLocation needs its window token;
        // gravity BOTTOM with zero offsets pins the popup to the bottom edge.
        showAtLocation(activity.findViewById<View>(android.R.id.content), Gravity.BOTTOM, 0 , 0)
    }

    /**
     * Read at click time, so it can be set after showForState as long as that happens before the
     * button is tapped.
     */
    var dismissCallback: Runnable? = null
    var onClose: Runnable? = null
}
