package app.orderlist

import com.app.tgtg.model.remote.Order
import listadapter.ItemListAdapterBase

interface OrderCallback : ItemListAdapterBase {
    /**
     * Receives a loaded Order; implementers must also implement ItemListAdapterBase.
     */
    fun onOrderLoaded(order: Order)
}
