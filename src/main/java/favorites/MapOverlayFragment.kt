package favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.AbstractFavoritesBinding
import app.databinding.FavoritesBinding
import app.discover.BaseFragment
import app.listitems.ManufacturerRow
import app.navigation.MainDestination
import app.ui.LoadingPopupWindow
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.favorites.FavoritesLayoutManager
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.model.remote.item.response.Item
import errors.ErrorType as ApiError
import events.EventObserver
import kotlinx.coroutines.launch
import settings.AppSettings

/**
 * The Favorites tab: the user's favourite items as store cards, fetched a page at a time
 * (fetchListItemsCoroutine), with pull to refresh, an error view and an empty state.
 */
class MapOverlayFragment : BaseFragment(), ItemActionListener {
    var binding: AbstractFavoritesBinding? = null
    val viewModel: FragmentFavoritesViewModel by activityViewModels()
    private val rows = mutableListOf<ManufacturerRow>()
    val adapter: FavoritesItemAdapter by lazy { FavoritesItemAdapter(this, rows) }
    val loadingPopup = lazy { LoadingPopupWindow(requireContext()) }

    /** Set while a page is being shown; the layout manager calls [onItemsLaidOut] once it is laid out. */
    var waitingForLayout = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.favorites_view, container, false)
        binding = FavoritesBinding(null, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.favoritesList.layoutManager = FavoritesLayoutManager(this, requireContext())
        binding.favoritesList.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { reloadItems() }
        viewModel.items.observe(viewLifecycleOwner, EventObserver { list ->
            waitingForLayout = true
            FavoritesListHandler(this).invoke(list.mapNotNull { it.item })
        })
        viewModel.resultEvents.observe(viewLifecycleOwner, EventObserver { FavoritesErrorHandler(this).invoke(it) })
        viewModel.selectedItem.observe(viewLifecycleOwner, EventObserver { onItemClick(it) })
        viewModel.titleText.observe(viewLifecycleOwner) { binding.titleText.text = it }
        viewModel.isRefreshing.observe(viewLifecycleOwner) { binding.swipeRefresh.isRefreshing = it == true }
        reloadItems()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (loadingPopup.isInitialized()) loadingPopup.value.dismissLoading()
        binding = null
    }

    override fun getDestination(): MainDestination.Destination = MainDestination.Destination.FAVORITES

    /** Empties the list and starts again from the first page. */
    fun reloadItems() {
        resetItems()
        loadItems()
    }

    fun resetItems() {
        viewModel.pageCounter = 0
        viewModel.isEndReached = false
        rows.clear()
        adapter.clearItems()
    }

    /** Fetches the next page (nothing while one loads or after the last). */
    fun loadItems(query: Any? = null) {
        if (viewModel.isLoading || viewModel.isEndReached) return
        viewModel.isLoading = true
        setLoadingState(true)
        val page = viewModel.nextPage()
        viewLifecycleOwner.lifecycleScope.launch(FavoritesExceptionHandler(viewModel)) {
            fetchListItemsCoroutine(viewModel, page)
        }
    }

    fun setLoadingState(loading: Boolean) {
        if (loading && isVisible) loadingPopup.value.showAtAnchor(view) else if (loadingPopup.isInitialized()) loadingPopup.value.dismissLoading()
    }

    fun showError(error: ApiError) {
        setLoadingState(false)
        binding?.swipeRefresh?.isRefreshing = false
        binding?.errorView?.apply { visibility = View.VISIBLE; showError(error) }
        binding?.favoritesList?.visibility = View.GONE
    }

    fun showEmptyState() {
        setLoadingState(false)
        binding?.favoritesList?.visibility = View.GONE
        binding?.emptyContainer?.visibility = View.VISIBLE
    }

    /** The first page is on screen: the loading popup goes. */
    fun onItemsLaidOut() = setLoadingState(false)

    /** Next page when the user reaches the end of the list. */
    fun update(state: Any?) = loadItems(state)

    override fun onItemClick(item: Item) {
        item.information.itemId?.let { AppSettings.openItemDetails(requireActivity(), it, null, "FAVORITES") }
    }

    override fun onFavoriteClick(item: Item) {
        item.favorite = !item.favorite
        if (!item.favorite) reloadItems()
    }
}
