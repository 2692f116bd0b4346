/*
 * Fetches an item from the API after making sure a session exists, and retries once with a
 * refreshed session when the first call fails with status 401.
 */
package app.payment

import app.api.ApiClientProvider
import session.SessionRefresher.Companion.instance as SessionHelper
import session.UserSession
import network.hasStatusCode
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.Item

class GetItemSuspendLambda(private val itemId: String) {
     suspend fun invoke(): Item {
          SessionHelper.ensureSession()

          try {
               return getItem(itemId)
          } catch (e: Exception) {
               if (e.hasStatusCode(401)) {
                    // The retry happens once, and only if the refresh reports success; otherwise
                    // the original error is rethrown.
                    if (SessionHelper.refreshSession()) {
                         return getItem(itemId)
                    }
               }
               throw e
          }
     }

     private suspend fun getItem(orderId: String): Item {
          // Lazily create the shared API client
          if (ApiClientProvider.instance == null) {
               ApiClientProvider.instance = ApiClientProvider(true)
          }
          val api = ApiClientProvider.instance!!.api
          // The !! throws if the session holds no user id.
          return api.getItem(orderId, ItemRequest().setUserId(UserSession.instance.userData().userId!!))
     }
}
