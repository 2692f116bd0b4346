/*
 * Sends the item's favorite update to the repository and publishes the result. It then reloads the
 * discover bucket for the given stage, publishes that, and logs an analytics event.
 */
package app.user.session

import analytics.AnalyticsScreen
import com.app.tgtg.activities.tabdiscover.DiscoverViewModel
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.Item
import items.BaseItem
import kotlinx.coroutines.CoroutineScope
import stage.Stage

class ItemFavoriteCoroutine(
    private val model: DiscoverViewModel,
    private val itemState: BaseItem,
    private val stage: Stage
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val repository = model.repository
            val result = repository.updateFavorite(
                itemState as Item
            )
            model.favoriteLiveData.value = result
        } catch (_: Throwable) {
            return
        }

        try {
            val bucket = model.repository.fetchBucket(stage)
            if (bucket != null) {
                val discover = bucket as DiscoverBucket?
                if (discover != null) {
                    // The cached bucket's items are replaced before the new bucket is published,
                    // so the cache and observers see the same items.
                    model.bucket?.items = discover.items
                    model.bucketLiveData.value = discover
                }
            }
            // The event is logged only when the item's favorite flag is true after the update. A
            // failure while fetching the bucket also skips it.
            if ((itemState as Item).favorite) {
                model.analytics
                    .track(AnalyticsScreen.ACTION_ADD_TO_FAVORITES, "Source", "Discover")
            }
        } catch (_: Throwable) {
        }
    }
}
