package com.app.tgtg.model.remote.hiddenstores.request

import kotlinx.serialization.Serializable

/** Hidden-store removal body; no caller builds one yet. */
@Serializable
class RemoveHiddenStoreRequest
