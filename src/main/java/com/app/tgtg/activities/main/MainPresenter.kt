package com.app.tgtg.activities.main

import android.content.Intent
import app.navigation.ScreenPresenter
import com.app.tgtg.R

/**
 * The main screen's navigation that its tabs ask for: the location picker and the filter. Both
 * answer to MainActivity, which reloads the tab shown when a location or filter was chosen.
 */
class MainPresenter(private val activity: MainActivity) : ScreenPresenter {

    fun changeLocation() = openLocationPicker()

    fun openLocationPicker() {
        activity.startActivityForResult(
            Intent().setClassName(activity, LOCATION_PICKER),
            REQUEST_LOCATION,
        )
        activity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
    }

    fun openFilter() {
        activity.startActivityForResult(Intent().setClassName(activity, FILTER), REQUEST_FILTER)
        activity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
    }

    companion object {
        const val REQUEST_LOCATION = 1212
        const val REQUEST_FILTER = 1213
        const val LOCATION_PICKER = "com.app.tgtg.activities.locationpicker.LocationPickerActivity"
        const val FILTER = "com.app.tgtg.activities.filter.FilterActivity"
    }
}
