package app.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel
import consent.ConsentCategory

/**
 * The tracking-consent dialog (also called consentscreen.DialogHost and app.consent.DialogHost by
 * its callers; Hilt injects it as this class). Its buttons are handled by ClickDispatcher (kind 1,
 * "necessary only") and by the consent click listeners, which open a category's details.
 */
open class DialogHost : DialogFragment() {

    val viewModel: TrackingConsentViewModel by viewModels()

    /** Run when the user has answered the consent question (before [onDismiss]). */
    var onConsentGiven: (() -> Unit)? = null

    /** Run once when the user leaves the dialog through one of its buttons. */
    var onDismiss: (() -> Unit)? = null

    /** Tells the host screen that the consent dialog was answered ("consent_dismissed"). */
    fun notifyDismissed() {
        parentFragmentManager.setFragmentResult(RESULT_DISMISSED, android.os.Bundle())
    }

    /** Asks the host screen to show the details of one consent category ("consent_details"). */
    fun openConsentDetails(category: ConsentCategory) {
        parentFragmentManager.setFragmentResult(RESULT_DETAILS, category.toBundle())
    }

    companion object {
        const val RESULT_DISMISSED = "consent_dismissed"
        const val RESULT_DETAILS = "consent_details"
    }
}
