package map

import clustering.ClusterHandler
import com.app.tgtg.model.remote.item.response.Item

/** The items of the map page's cluster manager; [cluster] has [renderer] put them on the map. */
class ClusterManagerAdapter(val handler: ClusterHandler, private val renderer: ClusterRenderer) {
    val items = ArrayList<Item>()

    fun addItems(newItems: List<Item>) {
        items.addAll(newItems)
    }

    fun clearItems() = items.clear()

    fun cluster() = renderer.render(items)
}
