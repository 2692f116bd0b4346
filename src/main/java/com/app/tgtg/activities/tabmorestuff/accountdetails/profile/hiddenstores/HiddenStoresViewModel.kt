/*
 * Loads the current user's hidden stores and publishes them, with their count, through LiveData
 * that the activity observes. loadUnlockedStores first makes sure a session exists, then fetches.
 * It retries once after a successful session refresh on a 401. On any other failure it re-sends
 * the current list so the screen leaves its loading state. removeStore and refresh both end in
 * loadUnlockedStores. Navigation to the unlock screen is posted as an event.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.ListItemResponse
import network.hasStatusCode
import kotlinx.coroutines.launch
import app.navigation.NavigationEvent
import app.navigation.NavigationRequest
import app.contactus.StoreRepository
import session.UserSession
import session.SessionRefresher.Companion.instance as SessionHelper

class HiddenStoresViewModel(
    val itemRepository: StoreRepository,
    val userDataSource: UserSession,
) : ViewModel() {

    val navigationEvent = NavigationEvent()

    fun navigateToUnlock() {
        // The extras are an empty Bundle, so the opened screen receives no arguments.
        navigationEvent.postValue(
            NavigationRequest(
                destination = UnlockHiddenStoreActivity::class.java,
                extras = Bundle(),
                isAnimated = true
            )
        )
    }

    /**
     * storeCountData starts at 0. unlockedStoresData has no value until the first load ends, so a
     * failed first load delivers null.
     */
    val storeCountData by lazy { MutableLiveData(DEFAULT_VALUE) }
    val unlockedStoresData by lazy { MutableLiveData<List<Item>>() }

    fun getStoreCount(): MutableLiveData<Int> = storeCountData

    /** The tab shown (0 or 1), toggled by the toolbar's edit button. */
    private val selectedTabData by lazy { MutableLiveData(0) }

    fun selectedTab(): MutableLiveData<Int> = selectedTabData

    fun loadUnlockedStores() {
        viewModelScope.launch {
            try {
                SessionHelper.ensureSession()
                try {
                    // The count is set inside also, before the list is assigned. With 3 items, the
                    // count observer sees 3 first, then the list observer gets the list.
                    unlockedStoresData.value = fetchHiddenStores().items.also { storeCountData.value = it.size }
                } catch (e: Exception) {
                    // On 401 the session is refreshed once and the request retried
                    if (e.hasStatusCode(401) && SessionHelper.refreshSession()) {
                        unlockedStoresData.value = fetchHiddenStores().items.also { storeCountData.value = it.size }
                    } else {
                        // A refresh returning false rethrows the 401 to the outer catch.
                        throw e
                    }
                }
            } catch (e: Exception) {
                // Failures leave the current list unchanged; it is delivered again, so loading ends
                unlockedStoresData.value = unlockedStoresData.value
            }
        }
    }

    /** Hides [item]'s store again, then reloads the list. */
    fun removeStore(item: Item) {
        // A store without an id is skipped entirely: no request and no reload.
        val storeId = item.store.store_id ?: return
        viewModelScope.launch {
            try {
                itemRepository.removeHiddenStore(storeId)
            } catch (e: Exception) {
                // A failed removal leaves the store in the list
            }
            // Reached whether or not the removal threw.
            loadUnlockedStores()
        }
    }

    /** Loads the list again (after a store was unlocked or removed). */
    fun refresh() = loadUnlockedStores()

    private suspend fun fetchHiddenStores(): ListItemResponse {
        // A null userId throws here. Inside loadUnlockedStores that exception is not a 401, so the
        // outer catch handles it like any other failure.
        val request = ListItemRequest.Builder()
            .setUserId(userDataSource.userData().userId!!)
            .setLocation(LatLngInfo(0.0, 0.0))
            .setHiddenOnly(true)
            .build()
        return itemRepository.listItems(request)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
