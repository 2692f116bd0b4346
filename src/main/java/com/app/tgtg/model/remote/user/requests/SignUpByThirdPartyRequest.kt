package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Serializable

/** Body of signUpByThirdParty; no caller builds one yet, so it carries no fields. */
@Serializable
class SignUpByThirdPartyRequest
