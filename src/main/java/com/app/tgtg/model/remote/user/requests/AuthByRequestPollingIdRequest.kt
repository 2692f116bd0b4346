package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Serializable

/** Body of authByRequestPollingId; no caller builds one yet, so it carries no fields. */
@Serializable
class AuthByRequestPollingIdRequest
