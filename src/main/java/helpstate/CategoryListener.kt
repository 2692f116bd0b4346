package helpstate

import helpdeskmodel.HelpTopic

/** The question-list screen: told when a question is picked ([HelpTopic.selectedIndex] is set). */
interface CategoryListener {
    fun onQuestionChosen(topic: HelpTopic)
}
