package com.app.tgtg.model.remote.payment.response

import kotlinx.serialization.Serializable

/** Result of getBiometrics; callers only pass it on, reading no field. */
@Serializable
class BiometricsResponse
