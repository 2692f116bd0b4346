package com.app.tgtg.model.remote.payment.response

import kotlinx.serialization.Serializable

/** Result of deleteSavedCard; no caller reads a field of it. */
@Serializable
class DeleteCardResponse
