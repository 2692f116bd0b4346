package app.analytics

import analytics.Analytics
import analytics.AnalyticsScreen
import android.content.Context
import android.view.View
import com.app.tgtg.model.remote.item.response.Item

/**
 * Records item impressions: each item is reported once per list while its row is on screen
 * (laid out with a non-zero height).
 */
class ItemTracker private constructor() {
    private val seen = HashSet<String>()

    fun track(item: Item, view: View, listType: ListType, section: Int, position: Int, bucket: String?) {
        val itemId = item.information.itemId ?: return
        if (!view.isShown || view.height == 0) return
        if (!seen.add("${listType.name}:$itemId")) return
        Analytics.track(
            AnalyticsScreen.SCREEN_ITEM,
            mapOf("Impression" to itemId, "List" to listType.name, "Section" to section, "Position" to position, "Bucket" to bucket)
        )
    }

    /** Forgets what was reported, so a fresh visit reports again. */
    fun reset() = seen.clear()

    companion object {
        private val instance = ItemTracker()

        @JvmStatic
        fun getInstance(context: Context): ItemTracker = instance
    }
}
