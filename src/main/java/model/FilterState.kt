package model

import enums.DietCategory
import kotlinx.serialization.Serializable

/**
 * The browse filter: sold-out items hidden or not, the chosen categories (empty = all), the diet
 * preference (empty = none) and the collection window (00:00 - 24:00 = any time).
 */
@Serializable
data class FilterState(
    var hideSoldOut: Boolean = false,
    val categories: MutableSet<FoodCategory> = mutableSetOf(),
    val dietPreferences: MutableSet<DietCategory> = mutableSetOf(),
    var fromHour: Int = 0,
    var fromMinute: Int = 0,
    var toHour: Int = 24,
    var toMinute: Int = 0,
) {
    /** True when nothing restricts the results. */
    val isDefault: Boolean get() = this == FilterState()

    /** The collection window as texts, in 24-hour ("17:30") or 12-hour ("5:30 PM") form. */
    fun formatCollectionTime(is24Hour: Boolean): CollectionTime =
        CollectionTime(formatTime(fromHour, fromMinute, is24Hour), formatTime(toHour, toMinute, is24Hour))

    fun clearCollectionTime() {
        fromHour = 0; fromMinute = 0; toHour = 24; toMinute = 0
    }

    class CollectionTime(val from: String, val to: String) {
        fun toDisplayString(): String = "$from - $to"
    }

    private fun formatTime(hour: Int, minute: Int, is24Hour: Boolean): String =
        if (is24Hour) "%02d:%02d".format(hour, minute)
        else "%d:%02d %s".format(if (hour % 12 == 0) 12 else hour % 12, minute, if (hour % 24 < 12) "AM" else "PM")
}
