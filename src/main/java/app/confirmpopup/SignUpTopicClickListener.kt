/*
 * Builds the sign-up help topic when tapped and passes it to topicState, attaching the current
 * order when present. Four questions are always included, and a store-owner question is added for
 * non-business users. The careers and education buttons show only when the session's app settings
 * hold the matching URL. The buttons carry buttonActionId values 6 to 9.
 */
package app.confirmpopup

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.ChooseTopicActivity
import helpdeskmodel.HelpQuestion
import helpdeskmodel.HelpTopic
import session.UserSession

/**
 * Button visibility reads careersUrl and educationUrl from UserSession, while the answer screen
 * opens those pages from repository.appSettings() with !!, so both sources must agree or tapping a
 * shown button throws.
 */
class SignUpTopicClickListener(private val activity: ChooseTopicActivity) : Function1<View, Unit> {

    override fun invoke(view: View) {
        with(activity) {
            with(viewModel) {
                topicState?.openTopic(
                    HelpTopic(
                        title = R.string.helpdesk_topic_sign_up,
                        id = "join_tgtg",
                        questions = arrayListOf(
                            HelpQuestion(
                                title = R.string.helpdesk_topic_sign_up_question_i_know_a_store,
                                text = R.string.helpdesk_topic_sign_up_answer_i_know_a_store,
                                buttonTextId = R.string.helpdesk_btn_recommend_store,
                                canShowButton = true,
                                buttonActionId = 6,
                                googleLinkActionId = "suggest_store"
                            ),
                            HelpQuestion(
                                title = R.string.helpdesk_topic_sign_up_question_work_at_tgtg,
                                text = R.string.helpdesk_topic_sign_up_answer_work_at_tgtg,
                                buttonTextId = R.string.helpdesk_btn_go_to_career_site,
                                canShowButton = UserSession.instance.appSettings().careersUrl != null,
                                buttonActionId = 8,
                                googleLinkActionId = "want_to_work_at_tgtg"
                            ),
                            HelpQuestion(
                                title = R.string.helpdesk_topic_sign_up_question_how_to_help,
                                text = R.string.helpdesk_topic_sign_up_answer_how_to_help,
                                canShowButton = false,
                                noStoreNearbyAnswer = true,
                                googleLinkActionId = "how_can_i_help"
                            ),
                            HelpQuestion(
                                title = R.string.helpdesk_topic_sign_up_question_school_project,
                                text = R.string.helpdesk_topic_sign_up_answer_school_project,
                                buttonTextId = R.string.helpdesk_btn_go_to_education_site,
                                canShowButton = UserSession.instance.appSettings().educationUrl != null,
                                buttonActionId = 9,
                                googleLinkActionId = "school_project"
                            )
                        ).apply {
                            // Business users skip the store-owner question and keep the four base
                            // questions.
                            if (!repository.currentUser.isBusiness) {
                                add(
                                    1,
                                    HelpQuestion(
                                        title = R.string.helpdesk_topic_sign_up_question_store_owner,
                                        text = R.string.helpdesk_topic_sign_up_answer_store_owner,
                                        buttonTextId = R.string.helpdesk_btn_join_us,
                                        canShowButton = true,
                                        buttonActionId = 7,
                                        googleLinkActionId = "join_as_store"
                                    )
                                )
                            }
                        }
                    ).also { faqTopic ->
                        if (order != null) {
                            // Set only when an order exists; the topic is opened either way.
                            faqTopic.order = order
                        }
                    }
                )
            }
        }
    }
}
