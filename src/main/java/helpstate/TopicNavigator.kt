package helpstate

import helpdeskmodel.HelpTopic

/** The topic screen: opens the question list of a topic the user picked. */
interface TopicNavigator {
    fun openTopic(topic: HelpTopic)
}
