package items

/** A regular item card entry of a Discover row. */
class StandardItem(override val item: Any?) : DiscoverListItem(item)
