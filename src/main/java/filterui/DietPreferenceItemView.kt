package filterui

import android.content.Context

/** The filter row of a diet preference (its title a string resource). */
class DietPreferenceItemView(context: Context, titleRes: Int, iconRes: Int, selected: Boolean) :
    FilterItemView(context, context.getString(titleRes), iconRes, selected)
