package map

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ActionClickListener
import app.callbacks2.FragmentStateObserver
import app.callbacks2.SwitchingObserver
import app.itemview.animations.FadeAnimationHandler
import app.itemview.animations.SlideOutAnimationHandler
import app.observers.ActivityStateObserver
import app.ui.LoadingPopupWindow
import browse.BrowseListAdapter
import clustering.ClusterHandler
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.model.remote.item.response.Item
import errors.ErrorType
import formatting.PriceFormatter
import id.MapController
import kotlinx.coroutines.launch
import markers.Marker
import session.LocationManager
import session.UserSession
import settings.AppSettings
import utils.AnimatorEndListenerAdapter

/**
 * The map page of the Browse tab: a pin per pickup location of the items near the selected
 * location (pages of 400 through the BrowseViewModel, handled by SwitchingObserver(this, 3)), the
 * location header with the my-location button (ActionClickListener(this, 4)), the cards of the
 * tapped pin, the loading popup (ActivityStateObserver(this, 6)) and the error view. The map
 * itself is the MapAdapter stand-in, which keeps markers and camera and draws nothing.
 */
class MapFragment : Fragment() {
    val viewModel: BrowseViewModel by activityViewModels()

    lateinit var mapView: View
    lateinit var mapAdapter: MapAdapter
    lateinit var clusterRenderer: ClusterRenderer
    lateinit var clusterManagerAdapter: ClusterManagerAdapter
    private val clusterHandler = ClusterHandler()

    /** Every pin loaded since the last reset. */
    @JvmField val items = ArrayList<Item>()
    /** Set by a reload: the next batch first clears the map. */
    @JvmField var pendingReset = false
    /** Set until the first batch after a reset has been clustered. */
    @JvmField var firstLoad = true
    /** The page last asked for (1 = the first). */
    @JvmField var pageCount = 0
    /** The searched area; after the last page the map recentres when no pin lies inside it. */
    @JvmField var filter: MapAreaFilter? = null
    /** The camera position to go back to. */
    @JvmField var lastCenter: MapCenter? = null
    /** 1: the map with its pins; 2: a pin is selected and its cards show. */
    @JvmField var mode = 1
    /** Whether the location header is hidden (FragmentStateObserver(this, 2) moves it). */
    @JvmField var locationHidden: Boolean? = false
    /** How far the header moves when hidden or shown, in px. */
    @JvmField var headerOffset = 0f
    /** Hides the header while a new search loads. */
    val headerHidden = MutableLiveData<Boolean>()

    var userLocation: Coordinates? = null
    var selectedMarker: Marker? = null
    val loadingPopup by lazy { LoadingPopupWindow(requireContext()) }
    private val cards = BrowseListAdapter { item ->
        item.information.itemId?.let { AppSettings.openItemDetails(requireActivity(), it, null, "BROWSE_MAP") }
    }
    private val cachedViews = HashMap<Int, View?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.browse_map_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cachedViews.clear()
        mapView = view.findViewById(R.id.browseMapView)
        mapAdapter = MapAdapter().apply {
            markerClickListener = clusterHandler.markerCollection
            onCameraIdle = { lastCenter = it }
        }
        clusterRenderer = ClusterRenderer(mapAdapter, clusterHandler)
        clusterManagerAdapter = ClusterManagerAdapter(clusterHandler, clusterRenderer)
        clusterHandler.markerCollection.clickListener = MapController.MarkerClickListener { onMarkerClick(it) }
        headerOffset = 64 * resources.displayMetrics.density
        view.findViewById<RecyclerView>(R.id.itemList).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = cards
        }
        view.findViewById<View>(R.id.browseMapMyLocation).setOnClickListener(ActionClickListener(this, 4))
        viewModel.mapItems.observe(viewLifecycleOwner, SwitchingObserver(this, 3))
        viewModel.loading.observe(viewLifecycleOwner, ActivityStateObserver(this, 6))
        headerHidden.observe(viewLifecycleOwner, FragmentStateObserver(this, 2))
        showLocationHeader()
        refresh(false)
    }

    override fun onResume() {
        super.onResume()
        if (view != null && !viewModel.isLoading && viewModel.isStale) refresh(false)
    }

    override fun onDestroyView() {
        loadingPopup.dismiss()
        super.onDestroyView()
    }

    /** Reloads the pins for the current filter. */
    fun applyFilter() = refresh(true)

    /**
     * Searches again around the selected location: the camera goes there, the header hides until
     * pins arrive and page 1 is asked for. Without a known location the error view says so.
     * [moveCamera] also recentres the camera when it has been moved away.
     */
    fun refresh(moveCamera: Boolean) {
        if (view == null) return
        val origin = LocationManager.getInstance(requireContext()).currentLocation()
        if (origin == null) {
            showError(ErrorType.NoLocationSelected)
            return
        }
        val here = Coordinates(origin)
        val radius = AppSettings.selectedDistance().takeIf { it > 0.0 } ?: DEFAULT_RADIUS_KM
        userLocation = here
        filter = MapAreaFilter(here, radius)
        if (moveCamera || lastCenter == null || mapAdapter.center == null) mapAdapter.moveCamera(here, MapAdapter.zoomForRadius(radius))
        view?.findViewById<TextView>(R.id.browseMapLocationLabel)?.text = locationLabel(radius)
        selectedMarker = null
        mode = 1
        pendingReset = true
        pageCount = 1
        headerHidden.value = true
        loadPage(pageCount)
    }

    fun loadPage(page: Int) {
        viewModel.loadMapPage(page, LocationManager.getInstance(requireContext()).currentLocation())
    }

    /** Clears the map and the loaded pins, before the first batch of a new search. */
    fun resetMap() {
        pendingReset = false
        firstLoad = true
        items.clear()
        clusterManagerAdapter.clearItems()
        mapAdapter.clear()
        clusterHandler.markerCollection.markers.clear()
        cards.clear()
    }

    /** Puts [all] on the map (one pin per location) and hides the error view. */
    fun showItems(all: List<Item>) {
        clusterManagerAdapter.clearItems()
        clusterManagerAdapter.addItems(all)
        clusterManagerAdapter.cluster()
        headerHidden.value = false
        hideError()
    }

    /** The items job: refreshes the cards of the selected pin from the pins now loaded. */
    fun launchLoadItems() {
        viewLifecycleOwner.lifecycleScope.launch {
            val marker = selectedMarker ?: return@launch
            if (marker !in mapAdapter.markers) {
                selectedMarker = null
                mode = 1
                return@launch
            }
            showCards(clusterRenderer.itemsAt(marker))
        }
    }

    fun centerOn(center: MapCenter) = mapAdapter.moveCamera(center.target, center.zoom)

    fun moveCamera(target: Coordinates) = mapAdapter.moveCamera(target, null)

    /** A tap on a pin: it is selected, the camera goes to it and its items' cards show. */
    fun onMarkerClick(marker: Marker): Boolean {
        selectedMarker = marker
        mode = 2
        mapAdapter.showMarker(marker, null, null)
        showCards(clusterRenderer.itemsAt(marker))
        return true
    }

    private fun showCards(list: List<Item>) {
        cards.clear()
        cards.addAll(list)
        findCachedViewById(R.id.itemList)?.apply {
            alpha = 1f
            visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /** Shows [error] over the map, fading it in. */
    fun showError(error: ErrorType) {
        val errorView = findCachedViewById(R.id.errorView) as LinearLayout? ?: return
        errorView.findViewById<GenericErrorView>(R.id.browseMapError).showError(error)
        errorView.alpha = 0f
        errorView.visibility = View.VISIBLE
        errorView.animate().alpha(1f).setDuration(250).setListener(null).start()
    }

    /** Fades the error view out; SlideOutAnimationHandler(this, 3) hides it at the end. */
    private fun hideError() {
        val errorView = findCachedViewById(R.id.errorView) ?: return
        if (errorView.visibility != View.VISIBLE) return
        errorView.animate().alpha(0f).setDuration(250)
            .setListener(AnimatorEndListenerAdapter(onEnd = SlideOutAnimationHandler(this, 3)::accept)).start()
    }

    /** Fades the location header in; FadeAnimationHandler(this, 2) makes it visible at the start. */
    private fun showLocationHeader() {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 250
            addListener(AnimatorEndListenerAdapter(onStart = FadeAnimationHandler(this@MapFragment, 2)::accept))
            addUpdateListener { findCachedViewById(R.id.locationLayout)?.alpha = it.animatedValue as Float }
        }.start()
    }

    private fun locationLabel(radiusKm: Double): String {
        val name = AppSettings.usersettings.getString(UserSession.instance.userData().userId + "_yourlocation", "").orEmpty()
        return listOf(name, PriceFormatter.formatDistance(radiusKm)).filter { it.isNotEmpty() }.joinToString(" · ")
    }

    fun findCachedViewById(id: Int): View? {
        val root = view ?: return null
        return cachedViews.getOrPut(id) { root.findViewById(id) }
    }

    fun findView(id: Int): View = requireView().findViewById(id)

    companion object {
        const val REQUEST_CODE = 0
        const val DEFAULT_FLAG = 0
        /** The search radius when none is chosen, in km. */
        const val DEFAULT_RADIUS_KM = 5.0
    }
}
