package filterui

import android.content.Context
import model.FoodCategory

/** The filter row of a food category. */
class CategoryItemView(context: Context, val category: FoodCategory, iconRes: Int, selected: Boolean) :
    FilterItemView(context, context.getString(category.title), iconRes, selected)
