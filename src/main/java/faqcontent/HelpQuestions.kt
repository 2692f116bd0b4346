/*
 * Supplies the questions of the order help topic through one factory function per question. Each
 * question pairs a title and answer string resource with a button label, the action id its button
 * triggers, a reason code and a link id string. All seven set canShowButton to true, and their
 * link id strings are all distinct. Four of them share the contact-us label.
 */
package faqcontent

import com.app.tgtg.R
import helpdeskmodel.ACTION_OPEN_CANCEL_ORDER
import helpdeskmodel.ACTION_OPEN_CONTACT_ALLERGIES
import helpdeskmodel.ACTION_OPEN_CONTACT_FROM_ORDER
import helpdeskmodel.ACTION_OPEN_CONTACT_LATE_ARRIVING_STORE
import helpdeskmodel.ACTION_OPEN_CONTACT_LATE_EMPTY
import helpdeskmodel.ACTION_OPEN_ORDER_ISSUE
import helpdeskmodel.ACTION_OPEN_SUGGEST_STORE_WITH_ORDER
import helpdeskmodel.HelpQuestion
import helpdeskmodel.REASON_BAD_ORDER_EXPERIENCE
import helpdeskmodel.REASON_COMPLAINT_LATE
import helpdeskmodel.REASON_COMPLAINT_MISSING_ITEMS
import helpdeskmodel.REASON_GENERAL_QUESTION

/**
 * The seven questions of the "My order" help topic, in display order (the topic list and the
 * order screen's help button both build the topic from them). Each call returns a new question.
 */
object HelpQuestions {

    /**
     * Cancel question: its button opens order cancellation and reports the general-question
     * reason.
     */
    fun question1() = HelpQuestion(
        title = R.string.helpdesk_topic_my_order_question_cancel,
        text = R.string.helpdesk_topic_my_order_answer_cancel,
        buttonTextId = R.string.helpdesk_btn_cancel_order,
        canShowButton = true,
        buttonActionId = ACTION_OPEN_CANCEL_ORDER,
        reasonCode = REASON_GENERAL_QUESTION,
        googleLinkActionId = "cancel_order"
    )

    /**
     * Late-collection question: the contact action for a late store, together with the only
     * late-complaint reason.
     */
    fun question2() = HelpQuestion(
        title = R.string.helpdesk_topic_my_order_question_late,
        text = R.string.helpdesk_topic_my_order_answer_late,
        buttonTextId = R.string.helpdesk_btn_contact_us,
        canShowButton = true,
        buttonActionId = ACTION_OPEN_CONTACT_LATE_ARRIVING_STORE,
        reasonCode = REASON_COMPLAINT_LATE,
        googleLinkActionId = "late_for_collection"
    )

    /**
     * Closed or empty store: it shares the bad-experience reason with question4 and question6 but
     * has its own contact action.
     */
    fun question3() = HelpQuestion(
        title = R.string.helpdesk_topic_my_order_question_store_closed,
        text = R.string.helpdesk_topic_my_order_answer_store_closed,
        buttonTextId = R.string.helpdesk_btn_contact_us,
        canShowButton = true,
        buttonActionId = ACTION_OPEN_CONTACT_LATE_EMPTY,
        reasonCode = REASON_BAD_ORDER_EXPERIENCE,
        googleLinkActionId = "store_closed_or_empty"
    )

    /**
     * Store not found: the contact-from-order action with the bad-experience reason.
     */
    fun question4() = HelpQuestion(
        title = R.string.helpdesk_topic_my_order_question_cant_find_store,
        text = R.string.helpdesk_topic_my_order_answer_cant_find_store,
        buttonTextId = R.string.helpdesk_btn_contact_us,
        canShowButton = true,
        buttonActionId = ACTION_OPEN_CONTACT_FROM_ORDER,
        reasonCode = REASON_BAD_ORDER_EXPERIENCE,
        googleLinkActionId = "cant_find_store"
    )

    /**
     * Bag problem: the only question with the report-issue label and the missing-items reason.
     */
    fun question5() = HelpQuestion(
        title = R.string.helpdesk_topic_my_order_question_bag_issue,
        text = R.string.helpdesk_topic_my_order_answer_bag_issue,
        buttonTextId = R.string.helpdesk_btn_report_issue,
        canShowButton = true,
        buttonActionId = ACTION_OPEN_ORDER_ISSUE,
        reasonCode = REASON_COMPLAINT_MISSING_ITEMS,
        googleLinkActionId = "problem_with_bag"
    )

    /**
     * Allergic reaction: the allergies contact action with the bad-experience reason.
     */
    fun question6() = HelpQuestion(
        title = R.string.helpdesk_topic_my_order_question_allergic,
        text = R.string.helpdesk_topic_my_order_answer_allergic,
        buttonTextId = R.string.helpdesk_btn_contact_us,
        canShowButton = true,
        buttonActionId = ACTION_OPEN_CONTACT_ALLERGIES,
        reasonCode = REASON_BAD_ORDER_EXPERIENCE,
        googleLinkActionId = "allergic_reaction"
    )

    /**
     * Store suggestion: the send-suggestion label and, like question1, the general-question
     * reason.
     */
    fun question7() = HelpQuestion(
        title = R.string.helpdesk_topic_my_order_question_store_feedback,
        text = R.string.helpdesk_topic_my_order_answer_store_feedback,
        buttonTextId = R.string.helpdesk_btn_send_suggestion,
        canShowButton = true,
        buttonActionId = ACTION_OPEN_SUGGEST_STORE_WITH_ORDER,
        reasonCode = REASON_GENERAL_QUESTION,
        googleLinkActionId = "store_suggestion"
    )
}
