package tracking

import org.json.JSONObject

/** The analytics user-property store: properties set while [enabled] are kept, merged by key. */
object Tracker {
    @JvmField
    var enabled: Boolean = false

    val userProperties = JSONObject()

    @JvmStatic
    fun getInstance(): Tracker = this

    fun setUserProperties(properties: JSONObject) {
        if (!enabled) return
        properties.keys().forEach { userProperties.put(it, properties.get(it)) }
    }
}
