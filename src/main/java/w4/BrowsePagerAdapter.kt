package w4

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import browse.BrowseListFragment
import com.app.tgtg.R
import map.MapFragment

/**
 * The two pages of the Browse tab: the list (page 0) and the map (page 1). Each page is created
 * once, so getItem(i) always answers the same fragment; the tabs show custom title views whose
 * look follows the selected page.
 */
class BrowsePagerAdapter(fragmentManager: FragmentManager, private val context: Context) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val pages: List<Fragment> = listOf(BrowseListFragment(), MapFragment())
    private val titles = intArrayOf(R.string.browse_tab_list, R.string.browse_tab_map)

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = pages[position]

    override fun getPageTitle(position: Int): CharSequence = context.getString(titles[position])

    /** The custom view of tab [position]: its title, drawn selected for the first page. */
    fun getTabView(position: Int): View = TextView(context).apply {
        text = context.getString(titles[position])
        gravity = Gravity.CENTER
        if (position == 0) setSelectedTab(this, position) else setUnselectedTab(this, position)
    }

    fun setSelectedTab(view: View, position: Int) = style(view, position, true)

    fun setUnselectedTab(view: View, position: Int) = style(view, position, false)

    private fun style(view: View, position: Int, selected: Boolean) {
        val title = view as? TextView ?: return
        title.text = context.getString(titles[position])
        title.setTextColor(ContextCompat.getColor(context, if (selected) R.color.brand_green else R.color.dark_gray))
        title.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
    }
}
