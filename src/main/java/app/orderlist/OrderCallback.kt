/*
 * Adds an onOrderLoaded(Order) hook to the shared item-list callback contract.
 */
package app.orderlist

import com.app.tgtg.model.remote.Order
import app.pagination.ItemListCallbacks as ItemListAdapterBase

interface OrderCallback : ItemListAdapterBase {
    fun onOrderLoaded(order: Order)
}
