/*
 * Reads the "faq" help topic from saved state, resolves its selected question and logs that
 * question's title as a Topic event.
 */
package com.app.tgtg.activities.helpdesk.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import helpstate.AnswerNavigator

import session.UserSession

import helpdeskmodel.HelpQuestion
import helpdeskmodel.HelpTopic

import analytics.Analytics
import analytics.AnalyticsScreen

class AnswerViewModel(
    var savedStateHandle: SavedStateHandle,
    val repository: UserSession
) : ViewModel() {

    var faqState: AnswerNavigator? = null

    val tracker = Analytics

    val faq: HelpTopic?
        get() = savedStateHandle.get<HelpTopic>("faq")

    /**
     * Re-read on each access; null when the topic, its selectedIndex or its questions list is
     * null.
     */
    val selectedTopic: HelpQuestion?
        get() = faq?.selectedIndex?.let { faq?.questions?.get(it) }


    fun logTopicSelected(screen: AnalyticsScreen) {

        if (selectedTopic != null) {
            tracker.track(screen, "Topic", selectedTopic!!.title)
        }
    }


}
