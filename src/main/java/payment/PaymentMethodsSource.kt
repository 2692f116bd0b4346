package payment

import androidx.lifecycle.MutableLiveData
import app.api.ApiClientProvider
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import network.hasStatusCode
import session.SessionRefresher

/**
 * Loads the user's saved payment methods into [paymentMethods] (null after a failure, so the
 * screen stops loading) and deletes saved cards. A 401 refreshes the session and retries once.
 */
class PaymentMethodsSource(private val paymentMethods: MutableLiveData<ArrayList<PaymentMethods>>) {

    private suspend fun <T> withSession(call: suspend () -> T): T {
        SessionRefresher.instance.awaitSession()
        return try {
            call()
        } catch (e: Exception) {
            if (!e.hasStatusCode(401) || !SessionRefresher.instance.refreshToken()) throw e
            call()
        }
    }

    private fun api() = (ApiClientProvider.instance ?: ApiClientProvider(true).also { ApiClientProvider.instance = it }).api

    suspend fun getPaymentMethods(request: PaymentMethodsRequest) {
        val result = runCatching { withSession { api().listPaymentMethods(request) } }
        paymentMethods.postValue(result.getOrNull()?.let { ArrayList(it.paymentMethods) })
    }

    /** True when the card was deleted. */
    suspend fun deleteCard(method: PaymentMethods): Boolean =
        runCatching { withSession { api().deleteSavedCard(DeleteCardRequest(method.cardIdentifier)) } }.isSuccess
}
