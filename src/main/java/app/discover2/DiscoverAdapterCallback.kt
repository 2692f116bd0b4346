package app.discover2

/**
 * The discover row holder that owns a horizontal list: it knows the row it shows and collapses
 * its expanded card when the list scrolls sideways.
 */
interface DiscoverAdapterCallback {
    /** The row this holder is bound to. */
    val discoverRow: Any?

    /** Collapses the currently expanded card layout, if any. */
    fun hideExpandedLayout()
}
