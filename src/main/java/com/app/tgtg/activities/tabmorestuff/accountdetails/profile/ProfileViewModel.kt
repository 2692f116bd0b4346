package com.app.tgtg.activities.tabmorestuff.accountdetails.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.UserData
import session.UserSession

/** Holds the signed-in user's data shown on the profile screen. */
class ProfileViewModel(val userSession: UserSession) : ViewModel() {
    val userData = MutableLiveData<UserData>()

    /** Re-reads the user from the session, so edits made elsewhere show up. */
    fun refresh() {
        userData.value = userSession.userData()
    }
}
