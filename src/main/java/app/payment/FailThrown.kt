/*
 * A failure PaymentState that keeps the Throwable; kotlinx.serialization has no built-in Throwable
 * serializer, so the module must supply one.
 */
package app.payment

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Fail.Thrown")
class FailThrown(@Contextual val throwable: Throwable): PaymentState()
