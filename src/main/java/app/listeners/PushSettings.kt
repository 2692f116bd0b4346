package app.listeners

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.item.LatLngInfo
import formatting.PriceFormatter
import k7.LocationListener
import k7.LocationProvider
import kotlinx.coroutines.launch
import map.CameraUpdate
import map.Coordinates
import map.MapAdapter
import pathshape.CheckoutHelper
import session.LocationManager
import session.UserSession
import settings.AppSettings

/**
 * The location picker's view part (LocationPickerFragment.viewFragment), injected by Hilt
 * (ApplicationComponent.injectPushSettings sets [locationManager] and [checkoutHelper]): the map
 * (the MapAdapter stand-in: the store pins and the camera on the location shown), the location and
 * radius chosen so far, and the save that stores them.
 */
class PushSettings : HiltComponentFragment() {
    lateinit var locationManager: LocationManager
    lateinit var checkoutHelper: CheckoutHelper

    val viewModel: LocationPickerViewModel by viewModels()

    /** The last search sent (null when none). */
    @JvmField
    var searchText: String? = null

    /** The map: a pin per store from listBusinessLocations, the camera on the location shown. */
    val map = MapAdapter()

    /** The location picked here and not saved yet (null: the saved one), its kind and name, and how it was picked. */
    var chosen: LatLngInfo? = null
        private set
    private var chosenKind = AppSettings.SELECTED_LOCATION
    private var chosenName: String? = null
    private var byGps = false

    /** The radius picked here in km (null: the saved one). */
    var radiusKm: Double? = null

    private var locationText: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            id = R.id.pickerLocation
            gravity = Gravity.CENTER
            locationText = this
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.locations.observe(viewLifecycleOwner) { stores ->
            map.clear()
            stores.forEach { map.addMarker(it.latitude, it.longitude, "") }
            showLocation()
        }
        viewModel.viewModelScope.launch { viewModel.getAllStores() }
    }

    override fun onResume() {
        super.onResume()
        showLocation()
    }

    /** Shows the chosen location and radius again. */
    fun refresh() = showLocation()

    /** Forgets the last search; the map shows the chosen location again. */
    fun resetSearch() {
        searchText = null
        showLocation()
    }

    /** [location] (a search result named [name]) becomes the chosen one. */
    fun choose(location: LatLngInfo, name: String?) {
        chosen = location
        chosenKind = AppSettings.SELECTED_LOCATION
        chosenName = name
        byGps = false
        showLocation()
    }

    /** The map's camera goes where [update] says. */
    fun moveCamera(update: CameraUpdate) = map.moveCamera(Coordinates(update.target.latitude, update.target.longitude), update.zoom.toFloat())

    /** Started by [useCurrentLocation] until the device's first location arrives or the view goes. */
    private var provider: LocationProvider? = null

    /** Starts the device's location provider; the first location it gives becomes the chosen one. */
    fun useCurrentLocation() {
        provider?.stop()
        provider = LocationProvider(requireContext()).apply {
            listener = object : LocationListener {
                override fun onLocation(location: Location) {
                    stop()
                    chosen = LatLngInfo(location.latitude, location.longitude)
                    chosenKind = AppSettings.YOUR_LOCATION
                    chosenName = null
                    byGps = true
                    showLocation()
                }

                override fun onAvailability(hasLocation: Boolean) {}
            }
            start()
        }
    }

    override fun onDestroyView() {
        provider?.stop()
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 1 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) useCurrentLocation()
    }

    /**
     * Stores the chosen location, its kind and name, and the radius; the screen closes with
     * RESULT_OK (refresh) so that Discover and Browse load for it, or, during onboarding, goes on
     * to the main screen.
     */
    fun save() {
        val activity = requireActivity()
        chosen?.let {
            viewModel.selectLocation(it)
            AppSettings.setLocation(chosenKind)
            AppSettings.usersettings.edit().putString(UserSession.instance.userData().userId + "_yourlocation", chosenName).apply()
        }
        radiusKm?.let { AppSettings.setSelectedRadius(it) }
        if (!viewModel.isLocationSet()) return
        if (AppSettings.selectedLocation() == AppSettings.NO_LOCATION) AppSettings.setLocation(AppSettings.SELECTED_LOCATION)
        viewModel.trackLocationPicked(byGps, searchText != null || chosenName != null)
        if (activity.intent.getBooleanExtra("IS_ONBOARDING", false)) {
            startActivity(Intent(activity, MainActivity::class.java))
        }
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("refresh", true))
        activity.finish()
    }

    private fun showLocation() {
        val view = locationText ?: return
        val at = chosen ?: LatLngInfo(AppSettings.savedLatitude(), AppSettings.savedLongitude()).takeIf { viewModel.isLocationSet() }
        val radius = radiusKm ?: viewModel.getSearchRadiusKm()
        at?.let { map.moveCamera(Coordinates(it.latitude, it.longitude), MapAdapter.zoomForRadius(radius)) }
        view.text = listOfNotNull(
            chosenName ?: getString(if (chosenKind == AppSettings.YOUR_LOCATION && chosen != null) R.string.location_picker_your_location else R.string.location_picker_chosen_location),
            getString(R.string.location_picker_distance_toolbar).format(PriceFormatter.format(PriceFormatter.round(radius))),
            at?.let { "%.4f, %.4f".format(it.latitude, it.longitude) },
            resources.getQuantityString(R.plurals.location_picker_stores, map.markers.size, map.markers.size),
        ).joinToString("\n")
    }
}
