package helpdeskmodel

import kotlinx.serialization.Serializable

/**
 * One question of a help topic and its answer, all texts as string resources.
 *
 * [preTextId] (0 = none) is a heading shown in place of the question on the answer screen.
 * [buttonTextId]/[canShowButton]/[buttonActionId] describe the answer's action button; the action is
 * one of the ACTION_OPEN_* codes ([NO_ACTION] when there is none). [reasonCode] (a REASON_* code)
 * picks the contact reason when the user asks for more help. [googleLinkActionId] names the question
 * in analytics. [noStoreNearbyAnswer] answers are about stores not being nearby yet and offer the
 * follow-on-Instagram button.
 */
@Serializable
data class HelpQuestion(
    val title: Int,
    val text: Int,
    val preTextId: Int = 0,
    val buttonTextId: Int? = null,
    val canShowButton: Boolean = false,
    val buttonActionId: Int = NO_ACTION,
    val reasonCode: Int = REASON_GENERAL_QUESTION,
    val googleLinkActionId: String = "",
    val noStoreNearbyAnswer: Boolean = false,
)
