package app.login.emailactions

import android.widget.CompoundButton
import android.app.Activity
import settings.AppSettings

/**
 * The email screen's newsletter box: the choice is stored under [KEY] so the sign-up that follows
 * sends it as newsletter_opt_in.
 */
class MailConsentChangeListener(val activity: Activity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        AppSettings.appsettings.edit().putBoolean(KEY, checked).apply()
    }

    companion object {
        const val KEY = "newsletterOptIn"
    }
}
