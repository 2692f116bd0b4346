/*
 * Receives a store repository and two user session objects through constructor injection and
 * exposes them as public properties, with no logic of its own.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock

import javax.inject.Inject as ViewModelInject
import androidx.lifecycle.ViewModel
import app.contactus.StoreRepository
import app.user.session.UserSession as AnalyticsUserSession
import session.UserSession

class UnlockHiddenStoreViewModel
@ViewModelInject constructor(
    val itemRepository: StoreRepository,
    val session: UserSession,
    val analytics: AnalyticsUserSession
) : ViewModel()
