/*
 * Shows a paged list of manufacturer items. onViewCreated sets up a RecyclerView with a paging
 * layout manager and a pagination listener, subscribes to the view model's streams, clears paging
 * state and loads the first page. loadData resolves a location on the IO dispatcher and asks the
 * view model to fetch a page. When manufacturerItems emits, the rows are appended and the list,
 * empty and error views are switched. Paging state (page counter, end and fetching flags) lives in
 * the activity-scoped view model, which PaginationListener also reads and writes. Visible rows are
 * reported to the item tracker after scrolls and after new rows are laid out.
 */
package app.itemdetails

import io.reactivex.rxjava3.disposables.Disposable
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import analytics.AnalyticsScreen
import app.analytics.ItemTracker
import app.analytics.ListType
import app.callbacks.DispatchingListener
import app.callbacks.MultiCallback
import app.callbacks2.ScreenObserver
import app.coroutines.JobFactory
import app.navigation.MainDestination.ScreenType
import errors.ErrorType as ApiError
import app.exceptions.LocationException
import extensions.observeEvent
import app.listitems.ManufacturerRow
import session.LocationManager
import logging.Logger
import app.observers.ActivityStateObserver
import app.observers.ObserverDispatcher
import app.subscriptions.ObserverWrapper
import app.ui.LoadingPopupWindow
import app.utils.openItemDetails
import app.utils.selectedLocationName
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerLayoutManager as PagingLayoutManager
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.databinding.ManufacturerListBinding
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * The fragment is its own coroutine scope: the context is the job from JobFactory plus the main
 * dispatcher, and onDestroy cancels it, which stops loads that are still running.
 */
class ManufacturerListFragment : BaseListFragment(), ManufacturerActions, CoroutineScope {
    companion object {}

    private val scope = JobFactory.create()
    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main

    /**
     * Non-null only between onCreateView and onDestroyView. The !! uses assume the view exists,
     * while showState uses safe calls and works without it.
     */
    var binding: ManufacturerListBinding? = null

    /** The insets observer of the current view; disposed with the view. */
    private var insetsObserver: Disposable? = null
    /**
     * Null until onViewCreated, so trackVisibleItems does nothing before then.
     */
    private var listType: ListType? = null

    /**
     * Cached after the first successful lookup, so later pages and reloads reuse it instead of
     * asking LocationManager again.
     */
    private var location: LatLngInfo? = null
    val locationService by lazy { LoadingPopupWindow(requireContext()) }
    private lateinit var paginationListener: PaginationListener
    /**
     * Keeps the Is_Empty analytics event to once until the next onPause, which clears the flag.
     */
    private var emptyStateLogged = false

    /** Set when rows are added; the layout manager calls [onItemsLaidOut] once they are on screen. */
    var waitingForLayout = false

    /** The newly added rows are laid out: report the ones now visible. */
    fun onItemsLaidOut() = trackVisibleItems()

    override val screenType: ScreenType
        get() = ScreenType.MANUFACTURER

    // MVVM
    val viewModel: FragmentManufacturerViewModel by activityViewModels()

    /**
     * A fragment field, so its rows outlive a destroyed view; only resetPagination empties it.
     */
    private val adapter =
        ManufacturerAdapter(this, mutableListOf())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ManufacturerListBinding.inflate(inflater, container, false)
        .also { binding = it }.root

    /**
     * Disposes the observer registered in onViewCreated and drops the binding so the dead view is
     * not held.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        insetsObserver?.dispose()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        emptyStateLogged = false
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineContext.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listType = ListType.MANUFACTURER_LIST
        // RecyclerView
        binding!!.recyclerView.apply {
            layoutManager = PagingLayoutManager(this@ManufacturerListFragment, this@ManufacturerListFragment.requireContext())
            // Takes the layout manager assigned just above, so that assignment must come first;
            // PaginationListener casts it to LinearLayoutManager.
            paginationListener = PaginationListener(
                this@ManufacturerListFragment,
                viewModel.pageSize,
                binding!!.recyclerView.layoutManager!!,
                ListScrollCallback(this@ManufacturerListFragment)
            )
            addOnScrollListener(paginationListener)
            setHasFixedSize(true)
            adapter = this@ManufacturerListFragment.adapter
        }

        // observe state
        viewModel.apply {
            manufacturerItems.observeEvent(viewLifecycleOwner) { items ->
                binding!!.refreshLayout.isRefreshing = false

                adapter.hideLoadingRow()
                // Show message when no additional items are available
                if (items.size < viewModel.pageSize || viewModel.pageCounter >= viewModel.pageThreshold) {
                    // End of list: a short page (say 7 items with a page size of 20) or a page
                    // counter at the threshold stops further paging and lets the adapter show its
                    // extra content.
                    viewModel.isEndReached = true
                    adapter.showAdditionalContent = true
                }

                val size = items.size
                // A non-empty page is appended and waitingForLayout is set so tracking runs once
                // it is laid out. An empty page shows the empty state only when pageCounter is one
                // past firstPage, the value resetPagination restores; an empty page at any other
                // count changes nothing.
                when {
                    // show list items
                    size > 0 -> {
                        adapter.addItems(items)
                        waitingForLayout = true
                        binding!!.recyclerView.visibility = View.VISIBLE
                        binding!!.emptyText.visibility = View.GONE
                        binding!!.errorView.visibility = View.GONE
                        logEmptyState(isEmpty = false)
                    }
                    // show empty message
                    viewModel.pageCounter == viewModel.firstPage + 1 -> {
                        // The empty state still adds one row built with null and the do-nothing
                        // handler, so the list stays visible alongside the empty text.
                        val emptyItem = listOf(ManufacturerRow(null, NoOpItemHandler.instance))
                        adapter.addItems(emptyItem)
                        binding!!.recyclerView.visibility = View.VISIBLE
                        binding!!.emptyText.visibility = View.VISIBLE
                        binding!!.errorView.visibility = View.GONE
                        logEmptyState(isEmpty = true)
                    }
                }
            }
            isRefreshing.observe(viewLifecycleOwner, ActivityStateObserver(this@ManufacturerListFragment, 8))
            // A NoLocation error is rebuilt with a retry action that resets pagination; every
            // other error is shown as it arrives.
            loadState.observeEvent(viewLifecycleOwner) { result ->
                when (result) {
                    is ApiError.NoLocation -> showState(ApiError.NoLocation { resetPagination() })
                    else -> showState(result)
                }
            }
            isEmpty.observe(viewLifecycleOwner, ObserverDispatcher(this@ManufacturerListFragment, 8))
            manufacturerName.observe(viewLifecycleOwner, ScreenObserver(this@ManufacturerListFragment, 7))
        }

        // pull to refresh
        binding!!.refreshLayout.setOnRefreshListener(DispatchingListener(this, 7))

        // Clearing paging state first makes the first request start from firstPage, even when a
        // new view is created over the existing adapter and activity-scoped view model.
        resetPagination()
        loadData(viewModel.nextPage())

        // register callbacks
        with(activity as MainActivity) {
            // The wrapper goes to the activity's hub and disposables and is also kept here, so
            // onDestroyView can dispose it.
            val observer = ObserverWrapper(MultiCallback(this@ManufacturerListFragment, 5))
            observerHub.register(observer)
            addDisposable(observer)
            insetsObserver = observer
        }
    }

    override fun onItemClick(item: Item) {
        Logger.debug("onItemClicked()")
        val context = requireActivity()
        // The !! throws if the item carries no id.
        val itemId = item.information.itemId!!
        context.openItemDetails(itemId, null, "MANUFACTURER")
    }

    override fun onAboutClicked() {
        Logger.debug("onAboutClicked()")
        val context = requireActivity()
        val intent = Intent(context, ManufacturerAboutActivity::class.java)
        Logger.debug("goto about")
        context.startActivity(intent)
        // Called right after startActivity so the about screen slides in from the right.
        context.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }

    /**
     * Reports each visible row that has both an item and an attached view to ItemTracker, passing
     * its adapter position.
     */
    fun trackVisibleItems() {
        if (listType == null) return
        val layoutManager = binding!!.recyclerView.layoutManager as LinearLayoutManager
        var firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

        // Nothing laid out gives NO_POSITION, for example on an empty list; both that and an
        // inverted range skip tracking.
        if (firstVisiblePosition == RecyclerView.NO_POSITION
            || lastVisiblePosition == RecyclerView.NO_POSITION
            || firstVisiblePosition > lastVisiblePosition
        ) {
            return
        }

        while (firstVisiblePosition <= lastVisiblePosition) {
            // getOrNull returns null for positions past the adapter's list, so those positions are
            // skipped instead of throwing.
            val row = adapter.items!!.getOrNull(firstVisiblePosition)
            val view = layoutManager.findViewByPosition(firstVisiblePosition)
            val item = row?.item
            if (view != null && item != null) {
                ItemTracker.getInstance(requireContext()).track(
                    item,
                    view,
                    listType!!,
                    0,
                    firstVisiblePosition,
                    null
                )
            }
            firstVisiblePosition++
        }
    }

    /**
     * Marks a fetch in progress, then off the main thread resolves the location and asks the view
     * model to fetch the page into the adapter. Any throwable is caught, but only a
     * LocationException shows an error, picked in order: retryable gives NoGps, a selected
     * location name containing "No selected location" gives NoLocationSelected, anything else
     * gives NoLocation with a reset action.
     */
    fun loadData(page: Int) {
        viewModel.isFetching = true
        launch(Dispatchers.IO) {
            // get location
            @Suppress("TooGenericExceptionCaught", "SwallowedException")
            try {
                // requireActivity throws if the fragment is detached by the time this runs; that
                // is caught below like any other throwable.
                location = location ?: LocationManager.getInstance(requireActivity()).currentLocation()
                viewModel.fetchListItems(location, page, adapter)
            } catch (e: Throwable) {
                // show error UI
                if (e is LocationException) {
                    if (e.retryable) {
                        // Switches to the main thread because showState changes views.
                        withContext(Dispatchers.Main) { showState(ApiError.NoGps) }
                    } else if (selectedLocationName().contains("No selected location", true)) {
                        withContext(Dispatchers.Main) { showState(ApiError.NoLocationSelected) }
                    } else {
                        withContext(Dispatchers.Main) { showState(ApiError.NoLocation { resetPagination() }) }
                    }
                }
            }
        }
    }

    /**
     * Scrolls to the top, hides the end content, empties the adapter and rewinds the view model's
     * counter and flags so paging restarts from firstPage. It uses binding!!, so call it only
     * while the view exists.
     */
    fun resetPagination() {
        binding!!.recyclerView.scrollToPosition(0)
        adapter.showAdditionalContent = false
        adapter.clearItems()
        viewModel.apply {
            pageCounter = viewModel.firstPage
            isEndReached = false
            isFetching = false
        }
    }

    private fun logEmptyState(isEmpty: Boolean) {
        if (!emptyStateLogged) {
            Analytics.track(AnalyticsScreen.SCREEN_FAVORITES, "Is_Empty", isEmpty)
            emptyStateLogged = true
        }
    }

    /**
     * Hides the list and empty text and shows the error view with the given state. The safe calls
     * make it do nothing once the view is gone, which matters when loadData reports an error late.
     */
    fun showState(state: ApiError) {
        binding?.refreshLayout?.isRefreshing = false
        binding?.apply {
            recyclerView.visibility = View.GONE
            emptyText.visibility = View.GONE
            errorView.apply {
                visibility = View.VISIBLE
                showError(state)
            }
        }
    }
}
