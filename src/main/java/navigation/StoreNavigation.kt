package navigation

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.api.ApiClientProvider
import com.app.tgtg.model.remote.store.requests.StoreRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import settings.AppSettings

/**
 * Opens the screen of the store [storeId]: the store is fetched and its first item's screen opened
 * (the item screen shows the store, its address and its other offers). Nothing happens for a null
 * id, a failed fetch, a store without items, or an activity that is not a lifecycle owner.
 */
fun Activity.showStoreScreen(storeId: String?) {
    if (storeId == null) return
    val owner = this as? LifecycleOwner ?: return
    owner.lifecycleScope.launch {
        val api = (ApiClientProvider.instance ?: ApiClientProvider(true).also { ApiClientProvider.instance = it }).api
        val store = try {
            api.fetchStore(storeId, StoreRequest())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        val itemId = store?.items?.firstNotNullOfOrNull { it.information.itemId } ?: return@launch
        AppSettings.openItemDetails(this@showStoreScreen, itemId, null, "STORE")
    }
}
