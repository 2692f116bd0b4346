/*
 * Gives the more-stuff screen a live Impact value, whether the session's current user is a
 * business, and a way to send screen events to the analytics object.
 */
package com.app.tgtg.activities.main.fragments.morestuff

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.app.tgtg.model.remote.user.response.Impact

import session.UserSession

import app.contactus.UserRepository

import analytics.AnalyticsScreen
import analytics.Analytics as EventTrackingManager

class FragmentMoreViewModel(
    private val userRepository: UserRepository,
    private val userManager: UserSession
) : ViewModel() {

    private val eventTrackingManager = EventTrackingManager

    private val mutableImpact = MutableLiveData<Impact>()
    /**
     * This is the same MutableLiveData instance as mutableImpact, so holders of impact can also
     * set its value.
     */
    val impact: MutableLiveData<Impact> = mutableImpact

    fun isBusiness() = userManager.currentUser.isBusiness

    fun trackEvent(event: AnalyticsScreen) {
        eventTrackingManager.track(event)
    }

}
