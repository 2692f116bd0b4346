/*
 * Builds a selectable filter row in code rather than from a layout: an optional icon, a title that
 * takes the remaining width, and a trailing check mark. The constructor adds the views and then
 * calls setSelectedState once, so the first look matches the selected argument. Later toggles go
 * through the same method. Subclasses only supply the title text.
 */
package filterui

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.tgtg.R

/** A selectable row of the filter screen: an icon (none for -1), a title and a check mark shown when selected. */
abstract class FilterItemView(context: Context, title: CharSequence, iconRes: Int, selected: Boolean) :
    LinearLayout(context) {
    private val titleView = TextView(context)
    private val checkView = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 12dp converted to pixels and truncated; at density 2.0 this gives 24 px on every side.
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        isClickable = true
        if (iconRes != -1) {
            addView(ImageView(context).apply { setImageResource(iconRes) })
        }
        titleView.text = title
        titleView.setPadding(pad, 0, pad, 0)
        // Width 0 with weight 1 makes the title fill the space between the icon and the check
        // mark.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        checkView.setImageResource(R.drawable.ic_collected_circle_checkmark)
        addView(checkView)
        setSelectedState(selected)
    }

    fun setSelectedState(selected: Boolean) {
        isSelected = selected
        // INVISIBLE keeps the check mark's space, so the title's width does not change when the
        // row is toggled.
        checkView.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        titleView.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        titleView.setTextColor(ContextCompat.getColor(context, if (selected) R.color.brand_green else R.color.black))
    }
}
