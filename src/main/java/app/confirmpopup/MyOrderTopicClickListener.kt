/*
 * Builds the "my order" help topic from seven questions supplied by HelpQuestions and passes it to
 * topicState, attaching the current order when there is one. Unlike the other topic listeners, its
 * list has no conditional entries.
 */
package app.confirmpopup

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.ChooseTopicActivity
import faqcontent.HelpQuestions
import helpdeskmodel.HelpTopic

class MyOrderTopicClickListener(private val activity: ChooseTopicActivity) : Function1<View, Unit> {

    override fun invoke(view: View) {
        with(activity) {
            with(viewModel) {
                // A null topicState means the topic is built but never opened.
                topicState?.openTopic(
                    HelpTopic(
                        title = R.string.helpdesk_topic_my_order,
                        id = "my_order",
                        questions = arrayListOf(
                            HelpQuestions.question1(),
                            HelpQuestions.question2(),
                            HelpQuestions.question3(),
                            HelpQuestions.question4(),
                            HelpQuestions.question5(),
                            HelpQuestions.question6(),
                            HelpQuestions.question7()
                        )
                    ).also { faqTopic ->
                        order?.let { faqTopic.order = it }
                    }
                )
            }
        }
    }
}
