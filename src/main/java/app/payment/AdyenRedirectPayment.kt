/*
 * Holds an Adyen redirect action as a serializable payment state.
 */
package app.payment

import com.adyen.checkout.components.model.payments.response.Action
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The contextual lookup uses the declared type Action, not the runtime subclass of the value
 * passed in.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.RedirectAction")
internal class AdyenRedirectPayment(
    @Contextual val action: Action
) : PaymentState()
