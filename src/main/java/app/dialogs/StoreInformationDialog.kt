package app.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.api.ApiClientProvider
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.store.requests.StoreRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The store information of a card's store: the store is fetched (fetchStore) in [scope], then a dialog shows its
 * name and branch, the card's item [itemTitle] and the store's other offers (all but [itemId]); a failed fetch
 * shows the error in their place.
 */
class StoreInformationDialog(
    private val activity: Activity,
    private val itemId: String,
    private val store: StoreInformation,
    private val scope: CoroutineScope,
    private val itemTitle: String?,
) {
    fun show() {
        scope.launch {
            val message = try {
                val api = (ApiClientProvider.instance ?: ApiClientProvider(true).also { ApiClientProvider.instance = it }).api
                val others = api.fetchStore(store.store_id!!, StoreRequest()).items
                    .filter { it.information.itemId != itemId }.mapNotNull { it.information.name }
                if (others.isEmpty()) activity.getString(R.string.store_information_no_other_offers)
                else activity.getString(R.string.store_information_other_offers, others.joinToString(", "))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                activity.getString(R.string.generic_error_servers_are_busy)
            }
            withContext(Dispatchers.Main) {
                if (activity.isFinishing) return@withContext
                AlertDialog.Builder(activity)
                    .setTitle(store.storeNameAndBranch)
                    .setMessage(listOfNotNull(itemTitle, message).joinToString("\n\n"))
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        }
    }
}
