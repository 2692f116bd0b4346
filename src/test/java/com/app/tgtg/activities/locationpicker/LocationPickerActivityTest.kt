/*
 * Covers the location picker, reached from Browse or at first start without a location: searching
 * a place, taking the device's position, and saving either one. It then checks what AppSettings
 * stored and what Discover loads. The device position comes from Robolectric's shadow
 * LocationManager, with permission granted through the shadow application. When the grant, the
 * provider switch and the simulated fix happen relative to the taps decides which path the picker
 * takes. signedIn is a var so one test can swap in an unlocated start, and @After stops whichever
 * start is current.
 */
package com.app.tgtg.activities.locationpicker

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.start.SignedInStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.AppSettings

/** The location picker, opened from the Browse tab's location header. */
@RunWith(RobolectricTestRunner::class)
class LocationPickerActivityTest {
    private var signedIn = SignedInStart()

    @After
    fun stop() = signedIn.stop()

    /**
     * Starts signed in, goes to Browse and opens the picker from its location header; it fails at
     * once if another screen ends up on top.
     */
    private fun openPicker() = signedIn.start().also {
        it.tap("Browse")
        it.tap("discoverLocationPicker")
        assertTrue(it.current() is LocationPickerActivity)
    }

    @Test
    fun searchedPlaceIsSavedAndDiscoverLoadsForIt() {
        val app = openPicker()
        assertTrue(app.texts().contains("4 stores on the map"))
        app.tap("searchField")
        app.waitFor(500)
        // Two characters are below the search minimum, so the hint shows instead of results.
        app.type("searchField", "Aa")
        assertTrue(app.texts().contains("Type at least 3 characters"))
        app.type("searchField", "Aarhus")
        // Taps the suggestion the search returned, then saves it.
        app.tap("Aarhus C")
        app.tap("btnSaveLocation")

        assertTrue(app.current() is MainActivity)
        // The saved latitude must match the chosen place's latitude within 1e-6.
        assertEquals(56.1567, AppSettings.savedLatitude(), 1e-6)
        assertTrue(app.texts().contains("Aarhus C"))
        app.tap("Discover")
        val texts = app.texts()
        // Discover must now list the Aarhus store and none of the Bageriet stores, which shows it
        // reloaded for the new place.
        assertTrue(texts, texts.contains("Deli Aarhus - Aarhus C"))
        assertFalse(texts, texts.contains("Bageriet"))
    }

    @Test
    fun currentLocationAsksForThePermissionThenUsesTheDevicesPosition() {
        val app = openPicker()
        app.tap("btnCurrentLocation")
        // Without the permission, the first tap only requests it; the shadow activity records what
        // was asked.
        val asked = shadowOf(app.current()).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())

        val context = RuntimeEnvironment.getApplication()
        // Grants the permission, turns location and GPS on, and feeds one fix at 55.7070, 12.5790
        // before tapping again.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val device = shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        device.setLocationEnabled(true)
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        device.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.7070; longitude = 12.5790; time = 1 })
        app.waitFor(1000)
        // This second tap, with permission, takes the simulated fix, and the picker labels it Your
        // location.
        app.tap("btnCurrentLocation")
        assertTrue(app.texts().contains("Your location"))
        app.tap("btnSaveLocation")

        assertTrue(app.current() is MainActivity)
        // Saving records the current-location mode rather than a searched place, together with the
        // fix's latitude.
        assertEquals(AppSettings.YOUR_LOCATION, AppSettings.selectedLocation())
        assertEquals(55.7070, AppSettings.savedLatitude(), 1e-6)
    }

    @Test
    fun currentLocationWaitsForTheDevicesFirstPosition() {
        val context = RuntimeEnvironment.getApplication()
        // Here the permission and GPS are ready before the picker opens, but no fix has been
        // delivered yet.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val device = shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        device.setLocationEnabled(true)
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val app = openPicker()
        app.tap("btnCurrentLocation")
        // With no position yet, the picker must not show a location.
        assertFalse(app.texts().contains("Your location"))

        // Once a fix arrives, the picker fills in without another tap and shows the fix's
        // coordinates as text.
        device.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.6761; longitude = 12.5683; time = 2 })
        app.waitFor(500)
        assertTrue(app.texts().contains("Your location"))
        assertTrue(app.texts().contains("55.6761, 12.5683"))
    }

    @Test
    fun withoutALocationDiscoverOpensThePickerAndLoadsForThePlaceChosen() {
        // Stops the default start before replacing it, so only one app runs; @After then stops the
        // new one.
        signedIn.stop()
        signedIn = SignedInStart(located = false)
        val app = signedIn.start()
        // Without a saved location, the app opens on the picker instead of Discover.
        assertTrue(app.current() is LocationPickerActivity)
        app.tap("searchField")
        app.waitFor(500)
        app.type("searchField", "Vesterbro")
        app.tap("Vesterbro, Copenhagen")
        app.tap("btnSaveLocation")

        assertTrue(app.current() is MainActivity)
        // Saving a searched place records the selected-location mode.
        assertEquals(AppSettings.SELECTED_LOCATION, AppSettings.selectedLocation())
        val texts = app.texts()
        assertTrue(texts, texts.contains("Still available today") && texts.contains("Bread and pastry bag"))
    }
}
