/*
 * Hosts the location picker screen. onCreate sets up a window without a title, applies a white
 * status bar and the window insets, and then places a LocationPickerFragment in the frame layout.
 * Permission results pass unchanged to the superclass.
 */
package com.app.tgtg.activities.locationpicker

import android.os.Bundle
import android.view.Window

import app.listeners.HiltComponentActivity
import app.listeners.LocationPickerFragment

import com.app.tgtg.R

import utils.AppUtils

class LocationPickerActivity : HiltComponentActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    // Call this after calling requestWindowFeature
    setContentView(R.layout.location_picker_activity_new)

    AppUtils.setStatusBarColor(window, this, R.color.white)
    applyWindowInsets()

    val fragmentManager = supportFragmentManager
    val fragmentTransaction = fragmentManager.beginTransaction()

    // replace removes any fragment already in frame_layout, so each onCreate, including one after
    // recreation, shows a fresh picker fragment.
    fragmentTransaction.replace(R.id.frame_layout, LocationPickerFragment())
    fragmentTransaction.commit()
  }

  override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<String>,
      grantResults: IntArray,
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }
}
