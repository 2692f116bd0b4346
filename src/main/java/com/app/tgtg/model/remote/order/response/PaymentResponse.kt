package com.app.tgtg.model.remote.order.response

import app.http.d1_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Result of the payment calls; PaymentStatusPolling reads its state. */
@Serializable
class PaymentResponse(
    @SerialName("payment_id") val paymentId: String? = null,
    @SerialName("state") val state: String? = null,
    /** The card issuer's 3-D Secure challenge, when the payment awaits the user's authentication. */
    @SerialName("action") val action: ChallengeAction? = null
) {
    /** True while the provider has not settled the payment (no state yet counts as pending). */
    val isPending: Boolean
        get() = state == null || state in PENDING_STATES

    companion object {
        val PENDING_STATES = setOf("PENDING", "AUTHORIZATION_INITIATED", "AWAITING_ACTION")
    }
}

/** An EMV 3-D Secure challenge (its CRes fields): what the challenge screen asks the user. */
@Serializable
class ChallengeAction(
    @SerialName("acs_ui_type") val uiType: String,
    @SerialName("trans_status") val transStatus: String = "C",
    @SerialName("challenge_completion_ind") val completionInd: String = "N",
    @SerialName("challenge_info_header") val header: String? = null,
    @SerialName("challenge_info_text") val text: String? = null,
    @SerialName("challenge_info_label") val label: String? = null,
    @SerialName("submit_authentication_label") val submitLabel: String? = null,
) {
    /** The step-up data the 3-D Secure SDK's challenge screen takes. */
    fun stepUpData() = d1_2().also {
        it.d = uiType; it.L = transStatus; it.f = completionInd
        it.challengeInfoHeader = header; it.challengeInfoText = text; it.challengeInfoLabel = label; it.submitLabel = submitLabel
    }
}
