/*
 * Loads the upsell items and publishes them in state. loadItems runs the repository call in
 * viewModelScope and posts either the list or null on failure. Factory builds the view model
 * around a given repository so a ViewModelProvider can create it.
 */
package upsell

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** The upsell list's state: the stores found, or null when loading them failed. */
class UpsellStoresViewModel(private val repository: UpsellStoresRepository) : ViewModel() {
    val state = MutableLiveData<List<Item>?>()

    fun loadItems(request: ListItemRequest) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here.
            state.value = try {
                repository.listItems(request)
            } catch (e: Exception) {
                // Cancellation is rethrown rather than mapped to null. When the view model is
                // cleared, the coroutine just stops and publishes nothing.
                if (e is CancellationException) throw e
                null
            }
        }
    }

    /**
     * Returns an UpsellStoresViewModel whatever class is requested, through an unchecked cast.
     */
    class Factory(private val repository: UpsellStoresRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = UpsellStoresViewModel(repository) as T
    }
}
