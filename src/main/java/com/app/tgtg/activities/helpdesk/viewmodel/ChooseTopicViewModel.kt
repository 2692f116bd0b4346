/*
 * Holds a session, a settable navigator, the nullable order saved under "ORDER" and a Lazy whose
 * TopicsLoader initializer runs once, on first access of its value.
 */
package com.app.tgtg.activities.helpdesk.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.app.tgtg.model.remote.Order

import helpstate.TopicNavigator

import session.UserSession

import topics.TopicsLoader

import analytics.Analytics

class ChooseTopicViewModel(
    var savedStateHandle: SavedStateHandle,
    val repository: UserSession
) : ViewModel() {

    var topicState: TopicNavigator? = null
    val tracker = Analytics
    val topicsFlow = lazy(TopicsLoader(this))
    val order: Order?
        get() = savedStateHandle.get<Order?>("ORDER")
}
