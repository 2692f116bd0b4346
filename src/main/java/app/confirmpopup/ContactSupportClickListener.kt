/*
 * Handles the contact-support tap on an answer screen. It logs an analytics event, picks a contact
 * request by the selected topic's reason code and passes it to faqState. Unlike the answer-option
 * actions, none of these requests carries an order id.
 */
package app.confirmpopup

import analytics.AnalyticsScreen
import android.view.View
import com.app.tgtg.activities.helpdesk.ui.AnswerActivity
import app.support.ContactIssue
import app.support.ContactReason
import app.support.ContactRequest
import helpdeskmodel.*

class ContactSupportClickListener(private val activity: AnswerActivity) : Function1<View, Unit> {

    override fun invoke(view: View) {
        with(activity) {
            with(viewModel) {
                logTopicSelected(AnalyticsScreen.OTHER_HELPCENTER_CONTACT_CLICKED)

                // selectedTopic must be set. The three listed reason codes yield identical
                // bad-order-experience requests, and every other code falls back to a general
                // question with no issue preselected.
                when (selectedTopic!!.reasonCode) {
                    REASON_BAD_ORDER_EXPERIENCE -> ContactRequest(
                        reason = ContactReason.BAD_ORDER_EXPERIENCE,
                        isFromFaq = true,
                        origin = "helpDesk"
                    )
                    REASON_COMPLAINT_LATE -> ContactRequest(
                        reason = ContactReason.BAD_ORDER_EXPERIENCE,
                        isFromFaq = true,
                        origin = "helpDesk"
                    )
                    REASON_COMPLAINT_MISSING_ITEMS -> ContactRequest(
                        reason = ContactReason.BAD_ORDER_EXPERIENCE,
                        isFromFaq = true,
                        origin = "helpDesk"
                    )
                    else -> ContactRequest(
                        reason = ContactReason.CONSUMER_GENERAL_QUESTION,
                        isFromFaq = true,
                        preselectedIssue = ContactIssue.NO_SELECTION,
                        origin = "helpDesk"
                    )
                }.run {
                    // The when's value is the receiver here; if faqState is null the request is
                    // dropped, though the click was already logged.
                    faqState?.openContact(this)
                }
            }
        }
    }
}
