package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/** Monthly order list; no caller reads a field of it yet. */
@Serializable
class OrderListMonthlyResult
