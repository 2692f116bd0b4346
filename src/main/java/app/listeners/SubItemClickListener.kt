package app.listeners

/** A tap on an item card's store entry: the store (a StoreInformation) and the card's item (an app.adapters.SubItemAdapter). */
interface SubItemClickListener {
    fun onItemClick(store: Any, subItemAdapter: Any)
}
