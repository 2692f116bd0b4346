package map

import clustering.ClusterHandler
import com.app.tgtg.model.remote.item.response.Item
import markers.Marker

/**
 * Puts the pins of the map page on [map]: one marker per pickup location (items of one store
 * share it), registered with [handler]'s marker collection so that taps reach its listener.
 */
class ClusterRenderer(private val map: MapAdapter, private val handler: ClusterHandler) {
    private val itemsByMarker = LinkedHashMap<Marker, List<Item>>()
    private var shown: List<Item> = emptyList()

    fun render(items: List<Item>) {
        shown = ArrayList(items)
        itemsByMarker.keys.forEach { map.removeMarker(it); handler.markerCollection.markers.remove(it) }
        itemsByMarker.clear()
        items.filter { it.pickupLocation.latLngInfo != null }
            .groupBy { it.pickupLocation.latLngInfo!!.let { p -> p.latitude to p.longitude } }
            .forEach { (point, atPoint) ->
                val title = atPoint.first().store.storeNameAndBranch ?: atPoint.first().displayName.orEmpty()
                val marker = map.addMarker(point.first, point.second, title)
                handler.markerCollection.markers.add(marker)
                itemsByMarker[marker] = atPoint
            }
    }

    /** Draws the last rendered items again (after the map was cleared). */
    fun refresh() = render(shown)

    fun itemsAt(marker: Marker): List<Item> = itemsByMarker[marker].orEmpty()

    val markerCount: Int get() = itemsByMarker.size
}
