package com.app.tgtg.model.remote.store.requests

import kotlinx.serialization.Serializable

/** Body of fetchStore; no caller builds one yet, so it carries no fields. */
@Serializable
class StoreRequest
