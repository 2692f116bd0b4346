/*
 * Stores the chosen question index on the view model's faq, then passes that faq to faqState; faq
 * must be non-null.
 */
package app.confirmpopup

import com.app.tgtg.activities.helpdesk.ui.ChooseQuestionActivity

class ChooseQuestionListener(private val activity: ChooseQuestionActivity) : ChooseQuestionActivity.OnQuestionSelectedListener {

    override fun onQuestionSelected(question: Int) {
        with(activity.viewModel) {
            faq!!.selectedIndex = question
            faqState?.onQuestionChosen(faq!!)
        }
    }
}
