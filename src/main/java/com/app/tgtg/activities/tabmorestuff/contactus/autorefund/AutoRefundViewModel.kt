/*
 * A ViewModel that only holds a saved-state handle, a contact-us repository and the shared
 * Analytics object, with no logic.
 */
package com.app.tgtg.activities.tabmorestuff.contactus.autorefund

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import analytics.Analytics
import app.contactus.ContactUsRepository

class AutoRefundViewModel(
  var savedStateHandle: SavedStateHandle,
  val contactUsRepository: ContactUsRepository
) : ViewModel() {

  val refundHelper: Analytics = Analytics
}
