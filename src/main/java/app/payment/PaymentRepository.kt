/*
 * Wraps the order and payment endpoints of the shared API client so that each request runs with a
 * session and survives one session rejection. Every method follows the same path: ensure a
 * session, create the global ApiClientProvider instance if it is missing, and make the call. If
 * that call throws with status 401, the method asks the session refresher for a new session and,
 * when the refresh reports success, repeats the call once outside the try. Any other exception, a
 * failed refresh or a failure on the retry reaches the caller. The shared state is the
 * ApiClientProvider.instance slot and the session held by the refresher's companion instance.
 */
package app.payment

import app.api.ApiClientProvider
import app.data.CartDao
import app.data.UserDao
import session.SessionRefresher.Companion.instance as SessionManager
import network.hasStatusCode
import com.app.tgtg.model.remote.AbortOrderResponse
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.Authorization
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import com.app.tgtg.model.remote.user.requests.UserAddress

class PaymentRepository(
    val apiClient: CartDao,
    val sessionStore: UserDao
) {
    /**
     * Sends an abort with an empty CancelOrderRequest; after a 401 and a successful refresh the
     * abort is sent a second time, so one call can produce two abort requests.
     */
    suspend fun cancelOrder(orderId: String): AbortOrderResponse {
        // Runs before any request so the first attempt already has a session; the server can still
        // reject it with 401, which the catch below handles.
        SessionManager.ensureSession()
        try {
            // On first use the client is built with the flag true and stored in the global slot,
            // so every method here and any other user of ApiClientProvider.instance shares that
            // one client.
            if (ApiClientProvider.instance == null) {
                ApiClientProvider.instance = ApiClientProvider(true)
            }
            val api = ApiClientProvider.instance!!.api
            return api.abortOrder(
                orderId,
                CancelOrderRequest()
            )
        } catch (e: Exception) {
            // On 401, refresh the session once and retry
            if (!e.hasStatusCode(401)) throw e

            // Only a 401 gets here; when refreshSession returns false the caller sees the original
            // request exception, not anything from the refresh.
            val refreshed = SessionManager.refreshSession()
            if (!refreshed) throw e
        }

        // Reached only after a 401 and a successful refresh; the try block's local api is out of
        // scope, so the shared instance is read again and recreated if it is null by now.
        if (ApiClientProvider.instance == null) {
            ApiClientProvider.instance = ApiClientProvider(true)
        }
        val api = ApiClientProvider.instance!!.api

        // This retry has no catch, so a second 401 or any other failure propagates instead of
        // triggering another refresh.
        return api.abortOrder(
            orderId,
            CancelOrderRequest()
        )
    }

    /**
     * Returns the order's BiometricsResponse using the same ensure, refresh-on-401 and retry-once
     * sequence as cancelOrder.
     */
    suspend fun getBioData(orderId: String): BiometricsResponse {
        SessionManager.ensureSession()
        try {
            if (ApiClientProvider.instance == null) {
                ApiClientProvider.instance = ApiClientProvider(true)
            }
            val api = ApiClientProvider.instance!!.api
            return api.getBiometrics(orderId)
        } catch (e: Exception) {
            // On 401, refresh the session once and retry
            if (!e.hasStatusCode(401)) throw e

            val refreshed = SessionManager.refreshSession()
            if (!refreshed) throw e
        }

        if (ApiClientProvider.instance == null) {
            ApiClientProvider.instance = ApiClientProvider(true)
        }
        val api = ApiClientProvider.instance!!.api
        return api.getBiometrics(orderId)
    }

    /**
     * With a 401 on the first try and refreshSession returning true, exactly two getOrderStatus
     * requests are made and the second one's OrderInfo is returned.
     */
    suspend fun getOrderStatus(orderId: String): OrderInfo {
        SessionManager.ensureSession()
        try {
            if (ApiClientProvider.instance == null) {
                ApiClientProvider.instance = ApiClientProvider(true)
            }
            val api = ApiClientProvider.instance!!.api
            return api.getOrderStatus(orderId)
        } catch (e: Exception) {
            // On 401, refresh the session once and retry
            if (!e.hasStatusCode(401)) throw e

            val refreshed = SessionManager.refreshSession()
            if (!refreshed) throw e
        }

        if (ApiClientProvider.instance == null) {
            ApiClientProvider.instance = ApiClientProvider(true)
        }
        val api = ApiClientProvider.instance!!.api
        return api.getOrderStatus(orderId)
    }

    /**
     * Reads the payment for the order and returns it as a PaymentResponse, the same type that
     * payOrder and additionalAuthorization return.
     */
    suspend fun getPaymentStatus(orderId: String): PaymentResponse {
        SessionManager.ensureSession()
        try {
            if (ApiClientProvider.instance == null) {
                ApiClientProvider.instance = ApiClientProvider(true)
            }
            val api = ApiClientProvider.instance!!.api
            return api.getPayment(orderId)
        } catch (e: Exception) {
            // On 401, refresh the session once and retry
            if (!e.hasStatusCode(401)) throw e

            val refreshed = SessionManager.refreshSession()
            if (!refreshed) throw e
        }

        if (ApiClientProvider.instance == null) {
            ApiClientProvider.instance = ApiClientProvider(true)
        }
        val api = ApiClientProvider.instance!!.api
        return api.getPayment(orderId)
    }

    /**
     * Builds the payment request from the authorization payload, the provider taken from
     * paymentMethods and the raw paymentData string.
     */
    suspend fun payForOrder(
        orderId: String,
        payment: AuthorizationPayload,
        paymentMethods: PaymentMethods,
        paymentData: String
    ): PaymentResponse {
        SessionManager.ensureSession()
        try {
            if (ApiClientProvider.instance == null) {
                ApiClientProvider.instance = ApiClientProvider(true)
            }
            val api = ApiClientProvider.instance!!.api
            // paymentProvider!! throws a NullPointerException when paymentMethods has no provider;
            // this happens inside the try, so it goes through the 401 check before reaching the
            // caller, and no request is sent.
            return api.payOrder(
                orderId,
                CreatePaymentRequest(
                    Authorization(
                        payment,
                        paymentMethods.paymentProvider!!,
                        paymentData
                    )
                )
            )
        } catch (e: Exception) {
            // On 401, refresh the session once and retry
            if (!e.hasStatusCode(401)) throw e

            val refreshed = SessionManager.refreshSession()
            if (!refreshed) throw e
        }

        if (ApiClientProvider.instance == null) {
            ApiClientProvider.instance = ApiClientProvider(true)
        }
        val api = ApiClientProvider.instance!!.api

        // The request objects are built again for the retry, so paymentProvider is read a second
        // time here.
        return api.payOrder(
            orderId,
            CreatePaymentRequest(
                Authorization(
                    payment,
                    paymentMethods.paymentProvider!!,
                    paymentData
                )
            )
        )
    }

    /**
     * Wraps authData and payload in an AdditionalAuthRequest for the order and returns the
     * server's PaymentResponse.
     */
    suspend fun sendAdditionalAuthPayload(
        orderId: String,
        authData: String,
        payload: AuthorizationPayload
    ): PaymentResponse {
        SessionManager.ensureSession()
        try {
            if (ApiClientProvider.instance == null) {
                ApiClientProvider.instance = ApiClientProvider(true)
            }
            val api = ApiClientProvider.instance!!.api
            return api.additionalAuthorization(
                orderId,
                AdditionalAuthRequest(
                    authData,
                    payload
                )
            )
        } catch (e: Exception) {
            // On 401, refresh the session once and retry
            if (!e.hasStatusCode(401)) throw e

            val refreshed = SessionManager.refreshSession()
            if (!refreshed) throw e
        }

        if (ApiClientProvider.instance == null) {
            ApiClientProvider.instance = ApiClientProvider(true)
        }
        val api = ApiClientProvider.instance!!.api

        return api.additionalAuthorization(
            orderId,
            AdditionalAuthRequest(
                authData,
                payload
            )
        )
    }

    /**
     * Sets the order's address; any result from setOrderAddress is discarded, and the method
     * returns Unit.
     */
    suspend fun updateUserAddress(
        orderId: String,
        address: UserAddress
    ) {
        SessionManager.ensureSession()
        try {
            if (ApiClientProvider.instance == null) {
                ApiClientProvider.instance = ApiClientProvider(true)
            }
            val api = ApiClientProvider.instance!!.api
            api.setOrderAddress(
                orderId,
                address
            )
            // Without this return, a successful first call would fall out of the try and send the
            // address a second time.
            return
        } catch (e: Exception) {
            // On 401, refresh the session once and retry
            if (!e.hasStatusCode(401)) throw e

            val refreshed = SessionManager.refreshSession()
            if (!refreshed) throw e
        }

        if (ApiClientProvider.instance == null) {
            ApiClientProvider.instance = ApiClientProvider(true)
        }
        val api = ApiClientProvider.instance!!.api

        // A second failure here, including another 401, propagates to the caller.
        api.setOrderAddress(
            orderId,
            address
        )
    }
}
