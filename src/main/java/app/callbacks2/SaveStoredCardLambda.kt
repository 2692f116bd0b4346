/*
 * Marks the card from the biometrics response as stored without biometrics, saving it in a
 * per-user preference, and then reloads the payment in every case.
 */
package app.callbacks2

import app.payment.FailThrown
import session.UserSession
import settings.AppSettings as AppSettings2
import kotlin.jvm.internal.Lambda

class SaveStoredCardLambda(val fragment: PaymentFragment, val paymentId: String): Function0<Unit>, Lambda<Unit>(0) {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val bioData = viewModel.biometricsResponse
        if (bioData != null) {
            val newValue = bioData.savedPaymentMethodIdentifier!!
            val userId = UserSession.instance.currentUser.userId
            val savedCards = AppSettings2.storedCardIds()
            // The new identifier is appended to the comma-joined stored ids. For example,
            // ["a","b"] plus "c" gives "a,b,c", and an empty list gives just "c".
            val newList = if (savedCards.isEmpty()) {
                newValue
            } else {
                savedCards.joinToString(",") + "," + newValue
            }
            AppSettings2.preferences().edit().putString("${userId}_storeCardNoBio", newList).apply()
        } else {
            // Without a biometrics response, a failure state is posted to the view model, and the
            // reload below still runs.
            viewModel.getPaymentState().value = FailThrown(Exception("BioData is null"))
        }
        fragment.reloadPayment(paymentId)
    }
}
