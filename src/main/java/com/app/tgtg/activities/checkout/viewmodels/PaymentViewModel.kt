package com.app.tgtg.activities.checkout.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.contactus.UserRepository
import app.payment.FailThrown
import app.payment.FailTimeOut
import app.payment.PaymentRepository
import app.payment.PaymentState
import app.payment.PaymentStateAbort
import app.payment.PaymentStateFailed
import app.util.PaymentController
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The payment sheet's state: pays the order through PaymentRepository, sends additional
 * authorizations (3-D Secure, redirects) and polls the payment until it settles. The answer of
 * the provider decides the state: only a settled paid payment becomes PaymentStateSuccess;
 * anything unpaid ends failed (or timed out while pending).
 */
class PaymentViewModel(
    application: Application,
    @JvmField val savedStateHandle: SavedStateHandle,
    @JvmField val repository: PaymentRepository,
    @JvmField val userRepository: UserRepository,
    @JvmField val paymentController: PaymentController
) : AndroidViewModel(application) {

    @JvmField var guest = false
    @JvmField var savePaymentMethod = false
    @JvmField var quantity = 1
    @JvmField var paymentJob: Job? = null
    @JvmField var redirectJob: Job? = null
    @JvmField var biometricsResponse: BiometricsResponse? = null
    @JvmField var biometricsSkipped = false
    @JvmField var calculations: List<PriceCalculation> = emptyList()
    @JvmField val loading = MutableLiveData<Boolean>()
    /** The issuer's 3-D Secure challenge for the payment, for the sheet to start. */
    @JvmField val challenge = MutableLiveData<app.http.d1_2>()

    private val state = MutableLiveData<PaymentState>()
    fun getPaymentState(): MutableLiveData<PaymentState> = state
    fun getPaymentResult(): PaymentState? = state.value

    fun getPaymentId(): String? = savedStateHandle.get<String>("paymentId")
    fun setPaymentId(id: String?) { savedStateHandle.set("paymentId", id) }
    fun getOrderId(): String? = savedStateHandle.get<String>("orderId")
    fun getSelectedItem(): Item? = savedStateHandle.get<Item>("item")

    fun priceCalculation(quantity: Int): PriceCalculation? = calculations.firstOrNull { it.quantity == quantity }

    fun skipBiometrics() { biometricsSkipped = true }

    /** Pays the order with the given method and payload; the outcome lands in getPaymentState(). */
    fun pay(orderId: String, payload: AuthorizationPayload, method: PaymentMethods) {
        savedStateHandle.set("orderId", orderId)
        paymentJob?.cancel()
        loading.value = true
        paymentJob = viewModelScope.launch {
            try {
                val response = repository.payForOrder(orderId, payload, method, payload.payload ?: "")
                settle(response)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                state.value = FailThrown(e)
            } finally {
                if (paymentJob?.isActive != true || paymentJob === coroutineContext[Job]) loading.value = false
            }
        }
    }

    /** Pays a saved card without the biometric step. */
    fun payWithoutBiometrics(method: PaymentMethods) {
        skipBiometrics()
        val orderId = getOrderId() ?: return run { state.value = PaymentStateFailed("no order") }
        pay(orderId, AuthorizationPayload(null, null, false, method.paymentType?.name, "adyenAuthorizationPayload", method.adyenPayload), method)
    }

    /** Additional authorization (3-D Secure result, redirect details) for a pending payment. */
    fun authorize(paymentId: String, provider: String, payload: AuthorizationPayload) {
        redirectJob?.cancel()
        loading.value = true
        redirectJob = viewModelScope.launch {
            try {
                settle(repository.sendAdditionalAuthPayload(paymentId, provider, payload))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                state.value = FailThrown(e)
            } finally {
                if (redirectJob?.isActive != true || redirectJob === coroutineContext[Job]) loading.value = false
            }
        }
    }

    /** Loads the data the biometric step needs for a payment. */
    fun loadBiometrics(paymentId: String) {
        viewModelScope.launch {
            try {
                biometricsResponse = repository.getBioData(paymentId)
            } catch (e: Exception) {
                state.value = FailThrown(e)
            }
        }
    }

    /** Cancels the order that was being paid. */
    fun abort() {
        val orderId = getOrderId() ?: return
        paymentJob?.cancel()
        viewModelScope.launch {
            state.value = try {
                repository.cancelOrder(orderId)
                PaymentStateAbort(AbortState.CANCELLED)
            } catch (e: Exception) {
                FailThrown(e)
            }
        }
    }

    /** Follows a payment answer: a challenge goes to the user, else polls while pending (at most 10 times, 2 s apart). */
    private suspend fun settle(first: PaymentResponse) {
        var response = first
        response.paymentId?.let { setPaymentId(it) }
        response.action?.let { challenge.value = it.stepUpData(); return }
        var polls = 0
        while (response.isPending && polls < 10) {
            delay(2000)
            val id = response.paymentId ?: getPaymentId() ?: break
            response = repository.getPaymentStatus(id)
            polls++
        }
        val orderId = getOrderId() ?: ""
        state.value = when {
            response.state in PAID_STATES -> PaymentState.PaymentStateSuccess(orderId)
            response.isPending -> FailTimeOut
            else -> PaymentStateFailed(response.state)
        }
    }

    companion object {
        val PAID_STATES = setOf("CAPTURED", "FULFILLED", "SUCCEEDED", "AUTHORIZED")
    }
}
