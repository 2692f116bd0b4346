/*
 * Relays visible-item changes from the scroll listener to the fragment's item tracking.
 */
package app.itemdetails

import app.pagination.ScrollCallback

class ListScrollCallback(
    private val fragment: ManufacturerListFragment
) : ScrollCallback {
    override fun onVisibleItemsChanged() {
        fragment.trackVisibleItems()
    }
}
