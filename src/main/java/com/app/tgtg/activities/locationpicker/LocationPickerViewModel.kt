/*
 * Supplies the location picker with its data and actions. It exposes LiveData for search results,
 * errors and locations, and derives the map bounds from the user settings with fixed fallback
 * corners. It reads the search radius, substituting a unit-dependent default when none is set. It
 * also saves a picked location, then signals that change on the settings bus. Finally, it records
 * the pick as an analytics event and a user property. Saved coordinates, distance and tracking
 * consent all live in AppSettings2, which this class reads and writes directly.
 */
package com.app.tgtg.activities.locationpicker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.contactus.PickupRepository

import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse

import session.LocationManager
import repository.LocationSource
import session.UserSession

import numbers.ApplicationProvider

import mapmodel.MapBounds

import settings.AppSettings as AppSettings2

import formatting.PriceFormatter

import analytics.Analytics
import analytics.AnalyticsScreen

import org.json.JSONObject

import tracking.Tracker

import conversion.ViewExtensions

class LocationPickerViewModel(
  internal val preferences: PickupRepository,
  private val userSettingsSource: UserSession,
  private val locationManager: LocationManager
) : ViewModel() {

  internal val locationSource = LocationSource
  private val analytics = Analytics.instance

  internal val searchResultsLiveData = MutableLiveData<SearchLocationResponse>()
  /**
   * Each public property refers to the same MutableLiveData object as its internal field, so a
   * value posted through either one reaches the same observers.
   */
  val searchResults: MutableLiveData<SearchLocationResponse> = searchResultsLiveData

  internal val errorLiveData = MutableLiveData<Exception>()
  val errors: MutableLiveData<Exception> = errorLiveData

  internal val locationsLiveData = MutableLiveData<List<LatLngInfo>>()
  val locations: MutableLiveData<List<LatLngInfo>> = locationsLiveData

  private var initialized = false
  private var pendingCount = 0
  private var retryCount = 0

  /**
   * component12 and component13 of the user settings serve as the south-west and north-east
   * corners; each corner falls back to its own fixed coordinate when missing, independently of the
   * other.
   */
  fun getMapBounds(): MapBounds {
    val settings: UserSettings = userSettingsSource.userSettings()
    val southWest = settings.component12()
    val northEast = settings.component13()
    val topLeft: LatLngInfo = if (southWest != null) {
      LatLngInfo(southWest.latitude, southWest.longitude)
    } else {
      LatLngInfo(35.603719, -11.689453)
    }
    val bottomRight: LatLngInfo = if (northEast != null) {
      LatLngInfo(northEast.latitude, northEast.longitude)
    } else {
      LatLngInfo(71.691293, 31.289063)
    }

    return MapBounds(topLeft, bottomRight)
  }

  fun getSearchRadiusKm(): Double {
    var searchRadius = AppSettings2.selectedDistance()
    // A saved distance of 0.0 counts as unset; the default is then 5 miles converted to kilometres
    // for imperial units, or 10 km otherwise.
    if (searchRadius == 0.0) {
      searchRadius = if (PriceFormatter.usesImperialUnits()) {
        ViewExtensions.milesToKm(5.0)
      } else {
        10.0
      }
    }

    return searchRadius
  }

  fun selectLocation(latLngInfo: LatLngInfo) {
    AppSettings2.saveLocation(latLngInfo.latitude, latLngInfo.longitude)
    // The location is saved before the post, so any bus subscriber that reads the saved
    // coordinates while handling the post already sees the new ones.
    AppSettings2.bus.post(MapBounds())
  }

  fun trackLocationPicked(gps: Boolean, search: Boolean) {
    // GPS takes precedence over search; for example, gps=false and search=false give "Map".
    var origin = ""
    if (gps) {
      origin = "GPS"
    } else {
      origin = if (search) "Search" else "Map"
    }

    val distanceKm = HashMap<String, Any>()
    distanceKm["Type"] = origin
    // The radius is computed and rounded twice: once for the event and once for the user property.
    val venueKm = ApplicationProvider.roundKm(getSearchRadiusKm())
    distanceKm["Distance_Km"] = venueKm
    analytics.track(AnalyticsScreen.ACTION_LOCATION_PICKED, distanceKm)
    val chosenDistanceKm = ApplicationProvider.roundKm(getSearchRadiusKm())
    // The user property is set only with basic data-collection consent, whereas the event above is
    // sent regardless.
    if (AppSettings2.trackingSettings().allowBasicDataCollection) {
      Tracker.getInstance().setUserProperties(JSONObject().put("Current_Distance_Km_Chosen", chosenDistanceKm))
    }
  }

  /**
   * Checks if user has set a location on some place of the map.
   *
   * @return true if user has saved some location in the preferences or false if not.
   */
  fun isLocationSet(): Boolean {
    // A coordinate of exactly 0.0 on either axis counts as no saved location.
    return AppSettings2.savedLatitude() != 0.0 && AppSettings2.savedLongitude() != 0.0
  }
}
