package analytics

import android.content.Context
import com.app.tgtg.model.remote.item.response.Item
import org.json.JSONArray
import org.json.JSONObject

/**
 * Keeps the user's recently viewed items (newest first, at most [MAX_ENTRIES]) with where each view
 * came from, and reports every view to analytics.
 */
class ItemViewTracker private constructor(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("item_views", Context.MODE_PRIVATE)

    /** The stored views, newest first: item id, origin and time. */
    fun recentViews(): List<JSONObject> {
        val array = runCatching { JSONArray(prefs.getString(KEY, "[]")) }.getOrDefault(JSONArray())
        return (0 until array.length()).map { array.getJSONObject(it) }
    }

    fun track(item: Item, origin: String?) {
        val itemId = item.information.itemId
        val entry = JSONObject().put("itemId", itemId).put("origin", origin ?: "").put("time", System.currentTimeMillis())
        val views = listOf(entry) + recentViews().filter { it.optString("itemId") != itemId }
        prefs.edit().putString(KEY, JSONArray(views.take(MAX_ENTRIES)).toString()).apply()
        Analytics.track(AnalyticsScreen.SCREEN_ITEM, mapOf("Item_Id" to itemId, "Origin" to (origin ?: "None")))
    }

    companion object {
        private const val KEY = "recent_item_views"
        const val MAX_ENTRIES = 50

        @Volatile
        private var instance: ItemViewTracker? = null

        @JvmStatic
        fun getInstance(context: Context): ItemViewTracker =
            instance ?: synchronized(this) { instance ?: ItemViewTracker(context).also { instance = it } }

        @JvmStatic
        fun trackItemView(tracker: ItemViewTracker, item: Item, origin: String?) = tracker.track(item, origin)
    }
}
