/*
 * Builds the fixed "how it works" help topic when its entry is tapped and hands it to topicState
 * to open. The question list is built in a set order, and one extra question is inserted only when
 * the app settings allow it. The current order, if there is one, is attached to the topic. Each
 * question has title and text string resources plus a googleLinkActionId. Only the delete-account
 * question shows a button, with action id 10, and only the no-stores question sets
 * noStoreNearbyAnswer.
 */
package app.confirmpopup

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.ChooseTopicActivity
import helpdeskmodel.HelpQuestion
import helpdeskmodel.HelpTopic

/**
 * Each tap builds a new HelpTopic and question list; nothing is cached between taps.
 */
class HowItWorksTopicClickListener(private val activity: ChooseTopicActivity) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // The nested with blocks let viewModel, topicState, repository and order resolve without
        // qualifiers; names are looked up on the view model first, then on the activity.
        with(activity) {
            with(viewModel) {
                // If topicState is null, the whole topic is still built, including the settings
                // lookup, but nothing opens.
                topicState?.openTopic(
                    HelpTopic(
                        title = R.string.helpdesk_topic_how_does_it_work,
                        id = "how_it_works",
                        questions = arrayListOf(
                            HelpQuestion(
                                title = R.string.helpdesk_topic_how_it_works_question_how_it_works,
                                text = R.string.helpdesk_topic_how_it_works_answer_how_it_works,
                                googleLinkActionId = "how_does_tgtg_work"
                            ),
                            HelpQuestion(
                                title = R.string.helpdesk_topic_how_it_works_question_how_store_know,
                                text = R.string.helpdesk_topic_how_it_works_answer_how_store_know,
                                googleLinkActionId = "how_do_stores_know_whats_left"
                            ),
                            HelpQuestion(
                                title = R.string.helpdesk_topic_how_it_works_question_why_cant_i_know_content,
                                text = R.string.helpdesk_topic_how_it_works_answer_why_cant_i_know_what_is_in,
                                googleLinkActionId = "why_cant_you_tell_whats_in_the_bag"
                            ),
                            HelpQuestion(
                                title = R.string.helpdesk_topic_how_it_works_question_allergies,
                                text = R.string.helpdesk_topic_how_it_works_answer_allergies,
                                googleLinkActionId = "diet_preferences_and_allergies"
                            ),
                            HelpQuestion(
                                title = R.string.helpdesk_topic_how_it_works_question_no_stores_near_me,
                                text = R.string.helpdesk_topic_how_it_works_answer_no_stores_near_me,
                                noStoreNearbyAnswer = true,
                                googleLinkActionId = "no_stores_nearby"
                            ),
                            HelpQuestion(
                                title = R.string.helpdesk_topic_how_it_works_question_do_i_need_phone_with_me,
                                text = R.string.helpdesk_topic_how_it_works_answer_do_i_need_phone_with_me,
                                googleLinkActionId = "do_i_need_to_bring_my_phone"
                            ),
                            HelpQuestion(
                                title = R.string.helpdesk_topic_how_it_works_question_how_do_i_add_payment_card,
                                text = R.string.helpdesk_topic_how_it_works_answer_how_do_i_add_payment_card,
                                googleLinkActionId = "how_to_add_payment_card"
                            ),
                            HelpQuestion(
                                title = R.string.helpdesk_topic_how_it_works_question_other_pick_up_order,
                                text = R.string.helpdesk_topic_how_it_works_answer_other_pick_up_order,
                                googleLinkActionId = "can_somebody_else_collect"
                            ),
                            HelpQuestion(
                                title = R.string.helpdesk_topic_how_it_works_question_notify_me_when_store_add_bag,
                                text = R.string.helpdesk_topic_how_it_works_answer_notify_me_when_store_add_bag,
                                googleLinkActionId = "can_i_get_stock_notifications"
                            ),
                            HelpQuestion(
                                title = R.string.helpdesk_topic_how_it_works_question_can_i_pay_with_cash,
                                text = R.string.helpdesk_topic_how_it_works_answer_can_i_pay_with_cash,
                                googleLinkActionId = "can_i_pay_with_cash"
                            ),
                            HelpQuestion(
                                title = R.string.helpdesk_topic_how_it_works_question_how_to_delete_my_account,
                                text = R.string.helpdesk_topic_how_it_works_answer_how_to_delete_my_account,
                                buttonTextId = R.string.helpdesk_btn_go_to_privacy,
                                canShowButton = true,
                                buttonActionId = 10,
                                googleLinkActionId = "how_to_delete_account"
                            ),
                            HelpQuestion(
                                title = R.string.helpdesk_topic_how_it_works_question_i_have_contacted_you,
                                text = R.string.helpdesk_topic_how_it_works_answer_i_have_contacted_you,
                                googleLinkActionId = "waiting_for_reply"
                            )
                        ).apply {
                            // Placed right after the allergies question
                            if (repository.appSettings().canShowBestBeforeExplainer) {
                                // The index 4 is fixed. The base list holds twelve questions with
                                // allergies at index 3, so this insert lands at 4, pushes "no
                                // stores near me" to 5 and gives thirteen questions. Reordering
                                // questions before allergies means this index must change too.
                                // arrayListOf returns a mutable ArrayList, which is why add works
                                // inside apply.
                                add(
                                    4,
                                    HelpQuestion(
                                        title = R.string.helpdesk_topic_how_it_works_question_food_was_not_fresh,
                                        text = R.string.helpdesk_topic_how_it_works_answer_food_was_not_fresh,
                                        preTextId = R.string.helpdesk_topic_how_it_works_title_food_was_not_fresh,
                                        googleLinkActionId = "expiry_dates"
                                    )
                                )
                            }
                        }
                    ).also { faqTopic ->
                        if (order != null) {
                            // Assigned only when an order exists, so without one the topic keeps
                            // whatever order value HelpTopic starts with; the topic is passed on
                            // either way.
                            faqTopic.order = order
                        }
                    }
                )
            }
        }
    }
}
