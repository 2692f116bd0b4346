package tracking

import analytics.Analytics
import analytics.AnalyticsScreen
import android.content.Context
import com.app.tgtg.model.remote.item.response.Item

/** Reports a Discover item impression each time its card is shown, with the bucket (filler type) it sits in. */
class ImpressionTracker private constructor() {

    fun trackImpression(item: Item, fillerType: String?) {
        val itemId = item.information.itemId ?: return
        Analytics.track(AnalyticsScreen.SCREEN_ITEM, mapOf("Impression" to itemId, "List" to "DISCOVER", "Bucket" to fillerType))
    }

    companion object {
        private val instance = ImpressionTracker()

        @JvmStatic
        fun getInstance(context: Context): ImpressionTracker = instance
    }
}
