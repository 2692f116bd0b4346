package com.app.tgtg.model.remote.hiddenstores.response

import kotlinx.serialization.Serializable

/** Hidden-store unlock result; no caller reads a field of it. */
@Serializable
class UnlockHiddenStoreResponse
