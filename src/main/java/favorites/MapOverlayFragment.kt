package favorites

import io.reactivex.rxjava3.disposables.Disposable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import analytics.AnalyticsScreen
import app.analytics.ItemTracker
import app.analytics.ListType
import app.api.ApiClientProvider
import app.callbacks.MultiCallback
import app.callbacks2.DispatchRunnable
import app.contactus.StoreRepository
import app.contactus.UserRepository
import app.databinding.FavoritesBinding
import app.device.ConnectivityChecker
import app.itemdetails.BaseListFragment
import app.listitems.ManufacturerRow
import app.navigation.MainDestination.ScreenType
import app.observers.ActivityStateObserver
import app.subscriptions.ObserverWrapper
import app.ui.LoadingPopupWindow
import app.utils.openItemDetails
import com.adyen.checkout.bcmc.d_2
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.favorites.FavoritesLayoutManager
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.model.remote.item.response.Item
import errors.ErrorType as ApiError
import extensions.observeEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import logging.Logger
import session.AppConfig
import session.LocationManager
import session.UserSession

/**
 * The Favorites tab: the user's favourite items (the discover FAVORITES bucket), a page at a time as the list is
 * scrolled, with pull to refresh (d_2), an empty state, and the error view whose retry reloads the list. A tap on a
 * card opens the item; a tap on its heart removes it from the favourites.
 */
class MapOverlayFragment : BaseListFragment(), ItemActionListener {

    override val screenType: ScreenType
        get() = ScreenType.FAVORITES

    val viewModel: FragmentFavoritesViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = FragmentFavoritesViewModel(storeRepository()) as T
        }
    }

    /** Non-null between onCreateView and onDestroyView. */
    var binding: FavoritesBinding? = null

    /** The insets observer of the current view; disposed with the view. */
    private var insetsObserver: Disposable? = null

    /** The shown rows; the adapter works on this very list. */
    private val rows = mutableListOf<ManufacturerRow>()
    val adapter = FavoritesItemAdapter(this, rows)

    /** Shown over the list while the first page loads (ActivityStateObserver kind 7). */
    @JvmField
    val loadingPopup: Lazy<LoadingPopupWindow> = lazy { LoadingPopupWindow(requireContext()) }

    /** Set when rows are added; FavoritesLayoutManager calls [onItemsLaidOut] once they are on screen. */
    var waitingForLayout = false

    private var emptyStateLogged = false
    private var repository: StoreRepository? = null

    private fun storeRepository(): StoreRepository = repository ?: run {
        val provider = ApiClientProvider.instance ?: ApiClientProvider(true).also { ApiClientProvider.instance = it }
        val context = requireContext().applicationContext
        val locationManager = LocationManager.getInstance(context)
        val users = UserRepository(provider.api, locationManager, ConnectivityChecker(context), UserSession.instance, AppConfig.instance)
        StoreRepository(provider.api, users, locationManager, UserSession.instance, app.user.session.UserSession.instance)
            .also { repository = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FavoritesBinding(null, inflater.inflate(R.layout.fragment_favorites, container, false)).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.favoritesList.apply {
            layoutManager = FavoritesLayoutManager(this@MapOverlayFragment, requireContext())
            adapter = this@MapOverlayFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = loadMoreIfNeeded()
            })
        }
        binding.swipeRefresh.setOnRefreshListener(d_2(this, 0))
        binding.emptyStateBinding.actionButton.setOnClickListener {
            (activity as? MainActivity)?.selectTab(com.app.tgtg.activities.main.MainTab.DISCOVER)
        }

        val listHandler = FavoritesListHandler(this)
        viewModel.items.observeEvent(viewLifecycleOwner) { page ->
            listHandler(page)
            // A later page that came back empty only ends the paging: its loading row goes.
            if (page.isEmpty()) setLoadingState(false)
        }
        viewModel.resultEvents.observeEvent(viewLifecycleOwner, FavoritesErrorHandler(this))
        viewModel.isRefreshing.observe(viewLifecycleOwner, ActivityStateObserver(this, 7))
        viewModel.titleText.observe(viewLifecycleOwner) { binding.titleText.text = it }
        viewModel.selectedItem.observeEvent(viewLifecycleOwner) { onItemClick(it) }

        // The insets pad the title and the list (MultiCallback kind 4).
        (activity as? MainActivity)?.let { main ->
            val observer = ObserverWrapper(MultiCallback(this, 4))
            main.observerHub.register(observer)
            main.addDisposable(observer)
            insetsObserver = observer
        }
    }

    override fun onResume() {
        super.onResume()
        // Favourites change elsewhere (item screens), so the list is loaded afresh on every visit.
        resetItems()
        viewModel.isRefreshing.value = true
        view?.post(DispatchRunnable(this, 4))
    }

    override fun onPause() {
        super.onPause()
        emptyStateLogged = false
        if (loadingPopup.isInitialized()) loadingPopup.value.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        insetsObserver?.dispose()
        binding = null
    }

    /** Fetches page [page] of the favourites bucket; the result arrives through the view model's live data. */
    fun loadItems(page: Int) {
        if (binding == null) return
        setLoadingState(true)
        viewModel.viewModelScope.launch(FavoritesExceptionHandler(viewModel)) {
            fetchListItemsCoroutine(viewModel, page)
        }
    }

    /** Back to an empty list before page 0. */
    fun resetItems() {
        binding?.favoritesList?.scrollToPosition(0)
        adapter.clearItems()
        viewModel.pageCounter = 0
        viewModel.isEndReached = false
        viewModel.isLoading = false
    }

    /** The retry of the error view: the list from its first page. */
    fun reloadItems() {
        binding?.errorView?.visibility = View.GONE
        resetItems()
        viewModel.isRefreshing.value = true
        loadItems(viewModel.nextPage())
    }

    private fun loadMoreIfNeeded() {
        val manager = binding?.favoritesList?.layoutManager as? LinearLayoutManager ?: return
        if (viewModel.isLoading || viewModel.isEndReached || rows.isEmpty()) return
        if (manager.findLastVisibleItemPosition() >= rows.size - 1 - viewModel.pageThreshold / 2) {
            loadItems(viewModel.nextPage())
        }
    }

    /** While a page loads, the list ends with the loading row. */
    fun setLoadingState(loading: Boolean) {
        viewModel.isLoading = loading
        if (loading && rows.isNotEmpty()) adapter.showLoadingRow() else adapter.hideLoadingRow()
        if (!loading) waitingForLayout = true
    }

    fun showEmptyState() {
        val binding = binding ?: return
        setLoadingState(false)
        binding.swipeRefresh.isRefreshing = false
        binding.favoritesList.visibility = View.GONE
        binding.errorView.visibility = View.GONE
        binding.emptyStateBinding.root.visibility = View.VISIBLE
        logEmptyState(true)
    }

    fun showError(error: ApiError) {
        Logger.debug("favourites: $error")
        val binding = binding ?: return
        setLoadingState(false)
        binding.swipeRefresh.isRefreshing = false
        binding.favoritesList.visibility = View.GONE
        binding.emptyStateBinding.root.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
        binding.errorView.showError(error)
    }

    /** The rows now on screen are reported to the item tracker. */
    fun onItemsLaidOut() {
        val binding = binding ?: return
        binding.emptyStateBinding.root.visibility = View.GONE
        logEmptyState(false)
        val manager = binding.favoritesList.layoutManager as LinearLayoutManager
        for (position in manager.findFirstVisibleItemPosition()..manager.findLastVisibleItemPosition()) {
            val item = rows.getOrNull(position)?.item ?: continue
            val view = manager.findViewByPosition(position) ?: continue
            ItemTracker.getInstance(requireContext()).track(item, view, ListType.FAVORITE_LIST, 0, position, null)
        }
    }

    override fun onItemClick(item: Item) {
        val itemId = item.information.itemId ?: return
        requireActivity().openItemDetails(itemId, null, "FAVORITES")
    }

    /** The heart was tapped (its icon already flipped): the flag is stored, and an unfavourited item leaves the list. */
    override fun onFavoriteClick(item: Item) {
        item.favorite = !item.favorite
        if (!item.favorite) {
            val position = rows.indexOfFirst(SameItemIdPredicate(item))
            if (position >= 0) {
                rows.removeAt(position)
                adapter.notifyItemRemoved(position)
            }
            if (rows.isEmpty()) showEmptyState()
        }
        lifecycleScope.launch {
            try {
                storeRepository().updateFavorite(item)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Logger.debug("favourite not stored: $e")
                item.favorite = !item.favorite
                reloadItems()
            }
        }
    }

    private fun logEmptyState(isEmpty: Boolean) {
        if (!emptyStateLogged) {
            Analytics.track(AnalyticsScreen.SCREEN_FAVORITES, "Is_Empty", isEmpty)
            emptyStateLogged = true
        }
    }
}
