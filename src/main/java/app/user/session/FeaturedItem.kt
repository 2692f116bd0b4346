package app.user.session

import items.DiscoverListItem

/** A featured (highlighted) item entry of a Discover row. */
class FeaturedItem(override val item: Any?) : DiscoverListItem(item)
