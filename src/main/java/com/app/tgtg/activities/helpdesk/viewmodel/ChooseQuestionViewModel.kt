/*
 * Reads the "faq" help topic from saved state on every access and holds an analytics tracker and a
 * settable category listener.
 */
package com.app.tgtg.activities.helpdesk.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import helpstate.CategoryListener

import helpdeskmodel.HelpTopic

import analytics.Analytics

class ChooseQuestionViewModel(
    var savedStateHandle: SavedStateHandle
) : ViewModel() {

    val tracker = Analytics
    var faqState: CategoryListener? = null
    val faq: HelpTopic?
        get() = savedStateHandle.get<HelpTopic>("faq")


}
