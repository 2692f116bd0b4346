package com.app.tgtg.activities.tabdiscover

import analytics.Analytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contactus.StoreRepository
import app.contactus.UserRepository
import app.user.session.ItemFavoriteCoroutine
import app.user.session.RefreshItemCoroutine
import app.user.session.VerifyBannerCoroutine
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import events.Event
import itemstate.ItemState
import items.BaseItem
import kotlinx.coroutines.launch
import session.UserSession
import stage.Stage

/**
 * The discover tab: all its buckets, the bucket on show, favorite changes and the verify-email
 * banner. The single-bucket work runs as the coroutines in app.user.session.
 */
class DiscoverViewModel(
    val repository: StoreRepository,
    val userRepository: UserRepository,
    val session: UserSession,
) : ViewModel() {

    val analytics: Analytics = Analytics.instance

    /** Every bucket of the screen, top to bottom, after each load. */
    val bucketsLiveData = MutableLiveData<List<DiscoverBucket>>()

    /** The bucket on show, each time it is fetched afresh. */
    val bucketLiveData = MutableLiveData<DiscoverBucket>()

    /** The bucket on show; its items are replaced when it is fetched afresh. */
    var bucket: DiscoverBucket? = null

    /** The item whose favorite flag was just stored. */
    val favoriteLiveData = MutableLiveData<com.app.tgtg.model.remote.item.response.Item>()

    /** Whether to show the verify-your-email banner. */
    val verifyBannerLiveData = MutableLiveData<Boolean>()

    val loadingLiveData = MutableLiveData(false)

    /** A failed load, once. */
    val errorLiveData = MutableLiveData<Event<Throwable>>()

    /** Loads every bucket again, then checks the verify banner. */
    fun refresh() {
        viewModelScope.launch {
            loadingLiveData.value = true
            try {
                bucketsLiveData.value = repository.fetchAllBuckets().buckets
            } catch (e: Throwable) {
                errorLiveData.value = Event(e)
            } finally {
                loadingLiveData.value = false
            }
            try {
                VerifyBannerCoroutine(this@DiscoverViewModel).invoke(this)
            } catch (_: Throwable) {
            }
        }
    }

    /** Fetches the bucket [stage] names and puts it on show. */
    fun showBucket(stage: Stage) {
        viewModelScope.launch {
            try {
                val fresh = repository.fetchBucket(stage) ?: return@launch
                bucket = fresh
                bucketLiveData.value = fresh
            } catch (e: Throwable) {
                errorLiveData.value = Event(e)
            }
        }
    }

    /** Stores [item]'s favorite flag (as already set on it), then reloads the bucket on show. */
    fun updateFavorite(item: BaseItem, stage: Stage) {
        viewModelScope.launch { ItemFavoriteCoroutine(this@DiscoverViewModel, item, stage).invoke(this) }
    }

    /** Fetches the item of [itemState] afresh, then reloads the bucket on show. */
    fun refreshItem(itemState: ItemState, stage: Stage) {
        viewModelScope.launch { RefreshItemCoroutine(this@DiscoverViewModel, itemState, stage).invoke(this) }
    }
}
