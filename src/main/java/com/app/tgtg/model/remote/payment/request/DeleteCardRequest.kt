package com.app.tgtg.model.remote.payment.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of deleteSavedCard: the saved card to delete. */
@Serializable
class DeleteCardRequest(@SerialName("card_identifier") val cardIdentifier: String? = null)
