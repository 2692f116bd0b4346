package com.app.tgtg.model.remote.payment.request

import kotlinx.serialization.Serializable

/** Body of deleteSavedCard; no caller builds one yet, so it carries no fields. */
@Serializable
class DeleteCardRequest
