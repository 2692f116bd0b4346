package browse2

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import extensions.onClick
import storage.FilterStore

/**
 * The filter bar above the browse list: the filter button (with the count of active restrictions)
 * and, when expanded, the quick "hide sold out" switch and the clear button. A quick change is
 * saved at once and reported through [onFilterChanged] with the delay after which the bar folds.
 */
class FilterBarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var onFilterChanged: ((Long) -> Unit)? = null
    var onOpenFilter: (() -> Unit)? = null
    var onClearFilter: (() -> Unit)? = null

    private val filterButton = TextView(context)
    private val hideSoldOut = CheckBox(context)
    private val clearButton = TextView(context)
    private val extras = LinearLayout(context)
    private var expanded = false

    init {
        orientation = VERTICAL
        filterButton.onClick { if (expanded) onOpenFilter?.invoke() else setFilterExpanded(true) }
        addView(filterButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        extras.orientation = HORIZONTAL
        extras.gravity = Gravity.CENTER_VERTICAL
        hideSoldOut.setText(R.string.filter_hide_sold_out)
        hideSoldOut.setOnCheckedChangeListener { _, checked ->
            val filter = FilterStore.filterPreference.get()
            if (filter.hideSoldOut != checked) {
                filter.hideSoldOut = checked
                FilterStore.save(filter)
                refresh()
                onFilterChanged?.invoke(COLLAPSE_DELAY_MS)
            }
        }
        extras.addView(hideSoldOut, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        clearButton.setText(R.string.filter_bar_clear)
        clearButton.onClick { onClearFilter?.invoke() }
        extras.addView(clearButton)
        addView(extras)
        setFilterExpanded(false)
    }

    /** Shows or folds the quick options, and redraws the bar from the stored filter. */
    fun setFilterExpanded(expand: Boolean) {
        expanded = expand
        extras.visibility = if (expand) VISIBLE else GONE
        refresh()
    }

    private fun refresh() {
        val filter = FilterStore.filterPreference.get()
        val active = (if (filter.hideSoldOut) 1 else 0) + filter.categories.size + filter.dietPreferences.size +
            (if (filter.fromHour * 60 + filter.fromMinute == 0 && filter.toHour * 60 + filter.toMinute == 1440) 0 else 1)
        filterButton.text = if (active == 0) context.getString(R.string.filter_bar_title)
        else context.getString(R.string.filter_bar_active, active)
        hideSoldOut.isChecked = filter.hideSoldOut
        clearButton.visibility = if (active == 0) GONE else VISIBLE
    }

    companion object {
        const val COLLAPSE_DELAY_MS = 1500L
    }
}
