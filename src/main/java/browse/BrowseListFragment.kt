package browse

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.DispatchingListener
import app.callbacks2.ScreenStateObserver
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.customview.GenericErrorView
import errors.ErrorType
import session.LocationManager
import settings.AppSettings

/**
 * The list page of the Browse tab: pages of the items near the selected location (with the stored
 * filter), a favourite tip and a spacer on the first page, endless scrolling, pull to refresh and
 * the error / empty states. Batches arrive through ScreenStateObserver(this, 5); a pull to refresh
 * goes through DispatchingListener(this, 6).
 */
class BrowseListFragment : Fragment() {
    private val viewModel: BrowseViewModel by activityViewModels()

    /** The page last asked for (1 = the first; its batch replaces the list). */
    var page = 1
        private set
    val adapter = BrowseListAdapter { item ->
        item.information.itemId?.let { AppSettings.openItemDetails(requireActivity(), it, null, "BROWSE") }
    }
    var footerAdapter: FooterAdapter? = null
    var scrollListener: ScrollListener? = null
    /** Whether the last page load failed on the server side (an empty list then offers a retry). */
    val loadFailed: Boolean get() = viewModel.loadFailed

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.browse_list_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val footer = FooterAdapter().also { footerAdapter = it }
        val layoutManager = LinearLayoutManager(requireContext())
        val list = view.findViewById<RecyclerView>(R.id.rvListItems)
        list.layoutManager = layoutManager
        list.adapter = ConcatAdapter(adapter, footer)
        scrollListener = ScrollListener(layoutManager, hasMore = { !viewModel.listEnded && !viewModel.isLoading }) { next -> fetchPage(next) }
            .also { it.currentPage = page; list.addOnScrollListener(it) }
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(DispatchingListener(this, 6))
        viewModel.listItems.observe(viewLifecycleOwner, ScreenStateObserver(this, 5))
        // A first page goes in above the loading row the list showed: the list starts at its top.
        viewModel.listItems.observe(viewLifecycleOwner) { if (page == 1) list.scrollToPosition(0) }
        if (adapter.itemCount == 0 || viewModel.isStale) refreshItems()
    }

    override fun onDestroyView() {
        view?.findViewById<RecyclerView>(R.id.rvListItems)?.let { list ->
            (list.adapter as? ConcatAdapter)?.removeAdapter(adapter)
            list.adapter = null
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Refresh on return once the shown items are stale.
        if (view != null && !viewModel.isLoading && viewModel.isStale) refreshItems()
    }

    /** Reloads from the first page. */
    fun refreshItems() {
        scrollListener?.reset()
        fetchPage(1)
    }

    /** The list screen after a filter change: reloads it for the new filter. */
    fun trackListScreen() {
        Log.d("BrowseList", "filter changed, reloading the list")
        refreshItems()
    }

    private fun fetchPage(next: Int) {
        val origin = LocationManager.getInstance(requireContext()).currentLocation()
        if (origin == null) {
            showError(ErrorType.NoLocationSelected)
            return
        }
        page = next
        footerAdapter?.showLoading()
        viewModel.loadListPage(next, origin)
    }

    /** Shows [error] in place of the list. */
    fun showError(error: ErrorType) {
        val root = view ?: return
        footerAdapter?.onPageLoaded()
        root.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        root.findViewById<RecyclerView>(R.id.rvListItems).visibility = View.GONE
        root.findViewById<GenericErrorView>(R.id.errorView).apply {
            showError(error)
            visibility = View.VISIBLE
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
