/*
 * Holds an Adyen QR code action as a serializable payment state.
 */
package app.payment

import com.adyen.checkout.components.model.payments.response.QrCodeAction
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * QrCodeAction is marked contextual, so a serializer for it must be registered in the serializers
 * module before encoding.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.QrActionAction")
internal class AdyenQrActionPayment(
    @Contextual val action: QrCodeAction
) : PaymentState()
