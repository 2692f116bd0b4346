package app.model

import android.content.Context
import com.app.tgtg.R

/**
 * A badge a store earned from its ratings: the rated quality ([category]) and how many ratings
 * ([value]) it rests on. [title] is a format with one %s for the count.
 */
data class StoreBadge(val category: Category, val value: Int) {

    enum class Category(val label: Int) {
        OVERALL_EXPERIENCE(R.string.orders_store_badge_overall_experience),
        FRIENDLY_STAFF(R.string.orders_store_badge_friendly_staff),
        GREAT_VALUE(R.string.orders_store_badge_great_value),
        GREAT_QUANTITY(R.string.orders_store_badge_great_quantity),
        DELICIOUS_FOOD(R.string.orders_store_badge_delicious_food),
        QUICK_COLLECTION(R.string.orders_store_badge_quick_collection),
    }

    val title: Int get() = R.string.orders_store_badge_ratings

    fun iconRes(): Int = R.drawable.star_selected

    fun getLabel(context: Context): String = context.getString(category.label)
}
