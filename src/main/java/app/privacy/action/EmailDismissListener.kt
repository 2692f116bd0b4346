package app.privacy.action

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity

/** Hides the keyboard that the email popup of the data request opened, once the popup closes. */
class EmailDismissListener(private val activity: PrivacyActionActivity) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        val input = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        input.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }
}
