package model

import androidx.annotation.StringRes
import com.app.tgtg.R

/** The category choices of the filter screen; SHOW_ALL stands for "no category restriction" (an empty set). */
enum class FoodCategory(@StringRes val title: Int) {
    SHOW_ALL(R.string.filter_category_show_all),
    MEAL(R.string.filter_category_meals),
    BAKED_GOODS(R.string.filter_category_bread),
    GROCERIES(R.string.filter_category_groceries),
    OTHER(R.string.filter_category_other),
}
