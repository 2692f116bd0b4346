/*
 * Runs the browse screen: a two-page pager with tabs, plus a location bar and a filter bar above
 * it. onAttach keeps the hosting MainActivity and onCreate reads the start page. onCreateView
 * creates the binding, onViewCreated wires the pager, tabs and callbacks, and onResume reopens the
 * remembered page. Picking a page restyles both tabs, saves that page per user and moves the
 * pager. Filter changes, refreshes and activity results go to whichever page fragment is current,
 * found by checking its type. Every method uses binding!!, so none may run before onCreateView has
 * set it.
 */
package browse2

import browse.BrowseListFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import storage.FilterStore as FilterManager
import session.UserSession
import model.FilterState as FilterOptions
import settings.AppSettings
import app.navigation.MainDestination
import w4.BrowsePagerAdapter
import map.MapFragment
import app.listitems.ManufacturerRow
import app.discover.BaseFragment
import app.databinding.BrowseViewBinding

class BrowseFragment : BaseFragment() {
    private var binding: BrowseViewBinding? = null
    private lateinit var viewPagerAdapter: BrowsePagerAdapter
    private val cachedViews: MutableMap<Int, View> = mutableMapOf()
    /**
     * Page to open in onResume; it starts at 0, can come from the arguments, and is set to 0 or 1
     * on every page change.
     */
    private var startPage = 0
    private val viewModel: BrowseViewModel by activityViewModels()
    /**
     * Only set when the context is a MainActivity; onViewCreated reads it, so any other host
     * throws UninitializedPropertyAccessException there.
     */
    private lateinit var mainActivity: MainActivity
    /**
     * Created on first use in the filter callback; it runs the delayed collapse of the filter bar.
     */
    private val handler by lazy { Handler() }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainActivity) {
            mainActivity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt gives 0 when "STARTPAGE" is absent, so the first page is the default.
        arguments?.also { bundle ->
            startPage = bundle.getInt("STARTPAGE")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.browse_view, container, false)
        this.binding = BrowseViewBinding.bind(view)
        return view
    }

    override fun onResume() {
        super.onResume()
        this.binding!!.locationView.loadLocation()
        binding!!.filterList.setFilterExpanded(false)
        // Jumps to the remembered page without animation, so coming back shows the last page
        // chosen.
        binding!!.browseListViewPager.setCurrentItem(startPage, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A limit of 1 keeps the page next to the visible one alive; with two pages, both list and
        // map stay created.
        binding!!.browseListViewPager.offscreenPageLimit = 1
        viewPagerAdapter = BrowsePagerAdapter(childFragmentManager, mainActivity)
        binding!!.browseListViewPager.adapter = viewPagerAdapter
        binding!!.tabLayout.setupWithViewPager(binding!!.browseListViewPager)
        // Custom tab views are set after setupWithViewPager, since that call builds the tabs from
        // the adapter; onPageSelected later relies on these views being present (view!!).
        binding!!.tabLayout.getTabAt(0)?.customView = viewPagerAdapter.getTabView(0)
        binding!!.tabLayout.getTabAt(1)?.customView = viewPagerAdapter.getTabView(1)

        binding!!.browseListViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Position 0 selects tab 0; any other position is treated as page 1. The same view is
            // restyled and set back on its tab.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding!!.tabLayout.getTabAt(0)?.let { tab ->
                        val view = binding!!.tabLayout.getTabAt(0)?.customView
                        viewPagerAdapter.setSelectedTab(view!!, 0)
                        tab.customView = view
                    }
                    binding!!.tabLayout.getTabAt(1)?.let { tab ->
                        val view = binding!!.tabLayout.getTabAt(1)?.customView
                        viewPagerAdapter.setUnselectedTab(view!!, 1)
                        tab.customView = view
                    }
                    val userId = UserSession.instance.userData().userId
                    // Saves the page under a key that includes the user id, for example user 42
                    // gives "42_browseStartPage" = 0.
                    AppSettings.usersettings.edit().putInt("${userId}_browseStartPage", 0).apply()
                    startPage = 0
                } else {
                    binding!!.tabLayout.getTabAt(0)?.let { tab ->
                        val view = binding!!.tabLayout.getTabAt(0)?.customView
                        viewPagerAdapter.setUnselectedTab(view!!, 0)
                        tab.customView = view
                    }
                    binding!!.tabLayout.getTabAt(1)?.let { tab ->
                        val view = binding!!.tabLayout.getTabAt(1)?.customView
                        viewPagerAdapter.setSelectedTab(view!!, 1)
                        tab.customView = view
                    }
                    val userId = UserSession.instance.userData().userId
                    AppSettings.usersettings.edit().putInt("${userId}_browseStartPage", 1).apply()
                    startPage = 1
                }
                // Page types need different pager positions, so the layout is redone on each page
                // change.
                updateListLayoutParams()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        updateListLayoutParams()

        // Redoes the layout whenever the banner state changes; the observer lasts only as long as
        // the fragment's view.
        mainActivity.mainView.bannerIsActive.observe(viewLifecycleOwner, Observer {
            updateListLayoutParams()
        })

        //initialize location
        val locationView = binding!!.locationView
        locationView.binding.itemDistance.text = getString(R.string.bottom_navigation_browse)
        binding!!.locationView.loadLocation()
        binding!!.locationView.onChangeLocation = {
            mainActivity.presenter.openLocationPicker()
        }

        // Clears every pending callback on handler so only one delayed collapse is waiting, then
        // collapses at once as well. After that, the list page records its screen, while the map
        // page applies the filter.
        binding!!.filterList.onFilterChanged = { delay: Long ->
            // restart the pending delayed collapse
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ binding!!.filterList.setFilterExpanded(false) }, delay)
            binding!!.filterList.setFilterExpanded(false)
            val currentPage = binding!!.browseListViewPager.getCurrentItem()
            if (viewPagerAdapter.getItem(currentPage) is BrowseListFragment)
                (viewPagerAdapter.getItem(currentPage) as BrowseListFragment).trackListScreen()
            else if (viewPagerAdapter.getItem(currentPage) is MapFragment)
                (viewPagerAdapter.getItem(currentPage) as MapFragment).applyFilter()
        }

        binding!!.filterList.onOpenFilter = {
            mainActivity.presenter.openFilter()
        }

        binding!!.filterList.onClearFilter = {
            clearFilters()
        }
    }

    /**
     * clear filter and refresh list
     */
    fun clearFilters() {
        // Saving a fresh default FilterOptions resets every filter before the current page
        // reloads.
        FilterManager.save(FilterOptions())
        binding!!.filterList.setFilterExpanded(false)
        refreshCurrentPage()
    }

    /**
     * handle the result returned by an Activity
     * @param data return data from Activity
     */
    fun handleActivityResult(data: Intent) {
        // Only the first matching branch runs, so "refresh" wins when both flags are set.
        when {
            data.getBooleanExtra("refresh", false) -> {
                MainActivity.sRunning = true
                refreshCurrentPage()
            }
            data.getBooleanExtra("favorite_changed", false) -> {
                val itemId = data.getStringExtra("itemId") ?: ""
                val isFavorite = data.getBooleanExtra("favorite", false)
                // Gives the index of the list page: if page 0 is a BrowseListFragment, 1 xor 1 =
                // 0; if not, 1 xor 0 = 1. The cast below throws if page 1 is not a list either.
                val browsePage = 1 xor (if(viewPagerAdapter.getItem(0) is BrowseListFragment) 1 else  0)
                val browseList = viewPagerAdapter.getItem(browsePage) as BrowseListFragment
                // Checks every row, so each ManufacturerRow whose item id matches gets the new
                // favorite flag and its own change notice, duplicates included.
                for (index in 0 until browseList.adapter.count) {
                    val row = browseList.adapter.getItem(index)
                    if (row is ManufacturerRow) {
                        if (row.item != null && row.item.information.itemId == itemId) {
                            row.item.favorite = isFavorite
                            browseList.adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    /**
     * place the pager below the filter bar on the list page, at the top otherwise
     */
    private fun updateListLayoutParams() {
        val currentPage = binding!!.browseListViewPager.getCurrentItem()
        // New WRAP_CONTENT params replace the pager's old ones, so earlier rules never build up.
        val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT)
        // The list page sits below filterLayout. Other pages, such as the map, are placed at the
        // top of the parent.
        if(viewPagerAdapter.getItem(currentPage) is BrowseListFragment)
            lp.addRule(RelativeLayout.BELOW, R.id.filterLayout)
         else
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        binding!!.browseListViewPager.setLayoutParams(lp)
    }

    /**
     * refresh current page
     */
    fun refreshCurrentPage() {
        // Reloads the location, then refreshes only the current page. The list refreshes its items
        // and sets isLoading. The map calls refresh(false) and sets isRefreshing; other page types
        // are left alone.
        binding!!.locationView.loadLocation()
        val currentPage = binding!!.browseListViewPager.getCurrentItem()
        if (viewPagerAdapter.getItem(currentPage) is BrowseListFragment) {
            (viewPagerAdapter.getItem(currentPage) as BrowseListFragment).refreshItems()
            viewModel.isLoading = true
        }else if (viewPagerAdapter.getItem(currentPage) is MapFragment) {
            (viewPagerAdapter.getItem(currentPage) as MapFragment).refresh(false)
            viewModel.isRefreshing.value = true
        }
    }

    override fun getDestination(): MainDestination.Destination {
        // Tells the base class this fragment is the BROWSE destination.
        return MainDestination.Destination.BROWSE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties cachedViews after the view is torn down.
        this.cachedViews.clear()
    }

    companion object
}
