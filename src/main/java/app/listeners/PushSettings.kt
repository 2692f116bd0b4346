package app.listeners

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import pathshape.CheckoutHelper
import session.LocationManager
import settings.AppSettings

/**
 * The location picker's view part (LocationPickerFragment.viewFragment), injected by Hilt
 * (ApplicationComponent.injectPushSettings sets [locationManager] and [checkoutHelper]): it shows
 * the chosen location and radius, and picks the device's current location.
 */
class PushSettings : HiltComponentFragment() {
    lateinit var locationManager: LocationManager
    lateinit var checkoutHelper: CheckoutHelper

    val viewModel: LocationPickerViewModel by viewModels()

    /** The last search sent (null when none). */
    @JvmField
    var searchText: String? = null

    private var locationText: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            locationText = this
        }

    override fun onResume() {
        super.onResume()
        showLocation()
    }

    /** Shows the saved location and radius again. */
    fun refresh() = showLocation()

    /** Forgets the last search; the map shows the saved location again. */
    fun resetSearch() {
        searchText = null
        showLocation()
    }

    /** The device's current location becomes the chosen one (nothing when it is unknown). */
    fun useCurrentLocation() {
        val here: LatLngInfo = locationManager.currentLocation() ?: return
        viewModel.selectLocation(here)
        AppSettings.setLocation(AppSettings.YOUR_LOCATION)
        viewModel.trackLocationPicked(true, false)
        showLocation()
    }

    private fun showLocation() {
        val view = locationText ?: return
        view.text = if (!viewModel.isLocationSet()) getString(R.string.location_picker_chosen_location)
        else getString(R.string.location_picker_distance_toolbar).format(viewModel.getSearchRadiusKm().toString()) +
            "\n%.4f, %.4f".format(AppSettings.savedLatitude(), AppSettings.savedLongitude())
    }
}
