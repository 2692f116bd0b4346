package com.app.tgtg.model.remote.support.request

import kotlinx.serialization.Serializable

/** Body of submitConsumerSupport; no caller builds one yet, so it carries no fields. */
@Serializable
class ConsumerSupportRequest
