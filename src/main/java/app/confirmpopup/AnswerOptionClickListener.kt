/*
 * Handles a tap on an answer's action button in the help desk. It logs an analytics event, then
 * switches on the selected topic's buttonActionId to open a contact form, the order list, store
 * suggestion, a web page or privacy through the view model's faqState.
 */
package app.confirmpopup

import analytics.AnalyticsScreen
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.AnswerActivity
import app.support.ContactIssue
import app.support.ContactReason
import app.support.ContactRequest
import helpdeskmodel.*

class AnswerOptionClickListener(private val activity: AnswerActivity) : Function1<View, Unit> {

    override fun invoke(view: View) {
        with(activity) {
            with(viewModel) {
                // Logged before the switch, so the click is recorded even when no branch matches
                // or faqState is null.
                logTopicSelected(AnalyticsScreen.OTHER_HELPCENTER_ACTION_CLICKED)

                // selectedTopic must be set, or this throws before any action runs; ids that match
                // no branch fall to the empty else and do nothing.
                when (selectedTopic!!.buttonActionId) {
                    // Each contact branch builds its request even when faqState is null, so faq!!
                    // still throws if faq is unset.
                    ACTION_OPEN_CONTACT_ALLERGIES -> ContactRequest(
                        reason = ContactReason.BAD_ORDER_EXPERIENCE,
                        preselectedIssue = ContactIssue.ALLERGIC_TO_ORDER,
                        orderId = faq!!.order,
                        origin = "helpDesk"
                    ).let { faqState?.openContact(it) }
                    ACTION_OPEN_CANCEL_ORDER -> faqState?.openOrderList()
                    ACTION_OPEN_CONTACT_LATE_ARRIVING_STORE -> ContactRequest(
                        reason = ContactReason.BAD_ORDER_EXPERIENCE,
                        isFromFaq = true,
                        orderId = faq!!.order,
                        origin = "helpDesk"
                    ).let { faqState?.openContact(it) }
                    ACTION_OPEN_CONTACT_LATE_EMPTY -> ContactRequest(
                        reason = ContactReason.BAD_ORDER_EXPERIENCE,
                        preselectedIssue = ContactIssue.STORE_CLOSED,
                        isFromFaq = true,
                        orderId = faq!!.order,
                        origin = "helpDesk"
                    ).let { faqState?.openContact(it) }
                    // Same issue as the late-empty case but without isFromFaq, so that flag keeps
                    // the ContactRequest default.
                    ACTION_OPEN_CONTACT_FROM_ORDER -> ContactRequest(
                        reason = ContactReason.BAD_ORDER_EXPERIENCE,
                        preselectedIssue = ContactIssue.STORE_CLOSED,
                        orderId = faq!!.order,
                        origin = "helpDesk"
                    ).let { faqState?.openContact(it) }
                    ACTION_OPEN_ORDER_ISSUE -> faqState?.openOrderList()
                    // Unlike the other contact requests, this one sets no origin.
                    ACTION_OPEN_SUGGEST_STORE_WITH_ORDER -> ContactRequest(
                        reason = ContactReason.STORE_SUGGESTION,
                        orderId = faq!!.order
                    ).let { faqState?.openContact(it) }
                    ACTION_OPEN_SUGGEST_STORE -> faqState?.openSuggestStore()
                    // The !! throws if the app settings hold no careers URL; the education branch
                    // below behaves the same way.
                    ACTION_OPEN_CAREER -> faqState?.openWebView(
                        repository.appSettings().careersUrl!!,
                        R.string.webview_careers_title
                    )
                    ACTION_OPEN_EDUCATION -> faqState?.openWebView(
                        repository.appSettings().educationUrl!!,
                        R.string.webview_education_title
                    )
                    ACTION_OPEN_PRIVACY -> faqState?.openPrivacy()
                    else -> {}
                }
            }
        }
    }
}
