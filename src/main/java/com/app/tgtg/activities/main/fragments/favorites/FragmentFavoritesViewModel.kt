package com.app.tgtg.activities.main.fragments.favorites

import events.Event
import androidx.lifecycle.ViewModel as f0_2
import androidx.lifecycle.MutableLiveData as v_2
import app.contactus.StoreRepository
import com.app.tgtg.model.remote.item.response.Item
import errors.ErrorType as ApiError
import app.listitems.ManufacturerRow

class FragmentFavoritesViewModel(
    val itemRepository: StoreRepository
) : f0_2() {
    val items = v_2<Event<List<ManufacturerRow>>>()
    val isRefreshing = v_2<Boolean>().apply {
        value = false
    }
    val selectedItem = v_2<Event<Item>>()
    val resultEvents = v_2<Event<ApiError>>()
    val isEmpty = v_2<Boolean>()
    val titleText = v_2<String>()
    var pageCounter = 0
    val pageSize = 50
    var isEndReached = false
    val pageThreshold = 10
    var isLoading: Boolean = false
    /**
     * Returns the counter before incrementing it, so calls return 0, 1, 2 and so on. The call that
     * returns 11 is the first to exceed pageThreshold and sets isEndReached.
     */
    fun nextPage(): Int {
        val currentCount = pageCounter
        if (currentCount > pageThreshold) {
            isEndReached = true
        }
        pageCounter++
        return currentCount
    }
}
