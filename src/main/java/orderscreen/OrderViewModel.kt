package orderscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.OrderState
import events.Event
import kotlinx.coroutines.launch

/**
 * The order screen's order: loaded by id, refreshed on resume and on clock changes, redeemed
 * (collected) and cancelled. [statusLiveData] tells whether a request runs, [orderLiveData] holds
 * the order, [actionLiveData] reports each redeem/cancel outcome once.
 */
class OrderViewModel(private val store: OrderStore) : ViewModel() {

    enum class State { Loading, Loaded }

    /** The outcome of a user action on the order. */
    sealed class Action {
        data class Redeemed(val order: Order) : Action()
        data class Cancelled(val order: Order) : Action()
        data class Failed(val error: Throwable) : Action()
    }

    class Factory(private val store: OrderStore) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = OrderViewModel(store) as T
    }

    val statusLiveData = MutableLiveData<State>()
    private val order = MutableLiveData<Order?>()
    private val actions = MutableLiveData<Event<Action>>()
    private var orderId: String? = null

    fun orderLiveData(): LiveData<Order?> = order

    /** Items near the order's pickup place (loadItems); a failed search leaves the list empty. */
    val recommendations = MutableLiveData<List<Item>>()

    fun loadItems(request: ListItemRequest) {
        viewModelScope.launch { recommendations.value = runCatching { store.listItems(request) }.getOrDefault(emptyList()) }
    }
    fun actionLiveData(): LiveData<Event<Action>> = actions

    fun loadOrder(orderId: String) {
        this.orderId = orderId
        statusLiveData.value = State.Loading
        fetch()
    }

    /** Fetches the order again (no loading state shown). */
    fun refresh() {
        if (orderId != null) fetch()
    }

    /** The clock, time zone or date changed: the times shown are recomputed from a fresh order. */
    suspend fun onTimeChanged() {
        val id = orderId ?: return
        runCatching { store.getOrder(id) }.onSuccess { order.postValue(it) }
    }

    fun redeemOrder(orderId: String) = act(orderId, OrderState.REDEEMED) { store.redeemOrder(orderId) }

    fun cancelOrder(orderId: String) = act(orderId, OrderState.REFUNDED_OR_CANCELLED) { store.cancelOrder(orderId) }

    private fun fetch() {
        val id = orderId ?: return
        viewModelScope.launch {
            try {
                order.value = store.getOrder(id)
            } catch (t: Throwable) {
                actions.value = Event(Action.Failed(t))
            } finally {
                statusLiveData.value = State.Loaded
            }
        }
    }

    private fun act(orderId: String, newState: OrderState, request: suspend () -> Unit) {
        statusLiveData.value = State.Loading
        viewModelScope.launch {
            try {
                request()
                val updated = (runCatching { store.getOrder(orderId) }.getOrNull() ?: order.value)
                    ?.also { it.state = newState }
                if (updated != null) {
                    store.save(updated)
                    order.value = updated
                    actions.value = Event(if (newState == OrderState.REDEEMED) Action.Redeemed(updated) else Action.Cancelled(updated))
                }
            } catch (t: Throwable) {
                actions.value = Event(Action.Failed(t))
            } finally {
                statusLiveData.value = State.Loaded
            }
        }
    }
}
