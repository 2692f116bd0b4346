package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/** Body of order redeem; no caller reads a field of it. */
@Serializable
class RedeemResponse
