package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/** The list of selectable backend environments. */
@Serializable
data class EnvironmentListResult(
    var entries: List<Server> = emptyList(),
)
