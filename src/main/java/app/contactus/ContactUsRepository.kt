/*
 * Sends business and consumer support tickets, refund choices and support file uploads through
 * TgtgApi, each with the same session-aware pattern. Every method first suspends on awaitSession
 * from the shared session refresher instance and then makes the API call. An exception that is not
 * HTTP 401, or a refresh that returns false, is rethrown unchanged. So each call makes at most two
 * requests.
 */
package app.contactus

import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.SupportPictureUploadResponse
import app.api.TgtgApi
import okhttp3.ResponseBody as c0
import okhttp3.MultipartBody as v_2
import session.SessionRefresher.Companion.instance as RetryPolicy
import network.hasStatusCode as hasHttpCode

class ContactUsRepository (private val apiService: TgtgApi) {

    /**
     * Returns the raw okhttp ResponseBody, imported as c0, instead of a parsed model, so reading
     * the body is left to the caller.
     */
    suspend fun sendBusinessSupportTicket(businessSupportRequest: BusinessSupportRequest): c0 {
        RetryPolicy.awaitSession()
        return try {
            apiService.submitBusinessSupport(businessSupportRequest)
        } catch (e: Exception) {
            // on 401 the session is refreshed once and the call repeated
            if (!e.hasHttpCode(401) || !RetryPolicy.refreshSession()) throw e
            // Reached only after refreshSession returned true; anything this second call throws is
            // not caught and goes straight to the caller.
            apiService.submitBusinessSupport(businessSupportRequest)
        }
    }

    suspend fun sendConsumerSupportTicket(
        consumerSupportRequest: ConsumerSupportRequest
    ): ConsumerSupportResponse {
        RetryPolicy.awaitSession()
        return try {
            apiService.submitConsumerSupport(consumerSupportRequest)
        } catch (e: Exception) {
            if (!e.hasHttpCode(401) || !RetryPolicy.refreshSession()) throw e
            apiService.submitConsumerSupport(consumerSupportRequest)
        }
    }

    suspend fun sendRefundChoice(consumerRefundChoiceRequest: ConsumerRefundChoiceRequest): c0 {
        RetryPolicy.awaitSession()
        return try {
            apiService.submitRefundChoice(consumerRefundChoiceRequest)
        } catch (e: Exception) {
            if (!e.hasHttpCode(401) || !RetryPolicy.refreshSession()) throw e
            apiService.submitRefundChoice(consumerRefundChoiceRequest)
        }
    }

    /**
     * The same list of multipart parts is passed again on the retry after a refresh.
     */
    suspend fun uploadFiles(files: List<v_2.Part>): SupportPictureUploadResponse {
        RetryPolicy.awaitSession()
        return try {
            apiService.uploadSupportFiles(files)
        } catch (e: Exception) {
            if (!e.hasHttpCode(401) || !RetryPolicy.refreshSession()) throw e
            apiService.uploadSupportFiles(files)
        }
    }
}
