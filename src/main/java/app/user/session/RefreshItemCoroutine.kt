/*
 * Fetches the item's latest data on the IO dispatcher and merges it into the item held by the
 * state. It then reloads the stage's discover bucket and publishes it. The merge and the LiveData
 * write run back in the caller's context once withContext returns.
 */
package app.user.session

import com.app.tgtg.activities.tabdiscover.DiscoverViewModel
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.Item
import itemstate.ItemState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stage.Stage

/** Coroutine that refreshes the item details and updates the discover bucket on the ViewModel. */
class RefreshItemCoroutine(
    val model: DiscoverViewModel,
    val itemState: ItemState,
    val stage: Stage,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repo = model.repository
        try {
            val item = itemState.item as Item
            // A null item id throws here. Like any fetch failure, it ends the coroutine before the
            // bucket reload.
            val id = item.information.itemId!!
            val fresh = withContext(Dispatchers.IO) {
                repo.fetchItem(
                    id
                )
            }
            (itemState.item as Item).refresh(fresh)
        } catch (_: Throwable) {
            return
        }
        try {
            val result = repo.fetchBucket(
                stage
            )
            if (result != null) {
                val updatedBucket = result as DiscoverBucket?
                if (updatedBucket != null) {
                    // Items are copied into the cached bucket before the bucket is published. A
                    // failure in this second step is swallowed.
                    model.bucket?.items = updatedBucket.items
                    model.bucketLiveData.value = updatedBucket
                }
            }
        } catch (_: Throwable) {
        }
    }
}
