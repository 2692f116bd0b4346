/*
 * Declares the serializable sealed base for payment states; Success carries an order id.
 */
package app.payment

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
sealed class PaymentState {
     @kotlinx.serialization.Serializable
     @SerialName("com.app.tgtg.activities.checkout.PaymentState.Success")
     class PaymentStateSuccess(val orderId: String): PaymentState()
}
