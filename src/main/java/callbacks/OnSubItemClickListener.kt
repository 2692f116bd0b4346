package callbacks

/** A tap on an entry inside a Discover row: [listItem] is the entry (a DiscoverListItem), [subItemAdapter] the row's SubItemAdapter. */
interface OnSubItemClickListener {
    fun onSubItemClick(listItem: Any, subItemAdapter: Any)
}
