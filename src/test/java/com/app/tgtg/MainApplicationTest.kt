/*
 * Writes settings in the form older versions kept them, runs MainApplication.onCreate again and
 * checks the migrated values through AppSettings and which old keys were removed. restartWith uses
 * commit rather than apply so the values are written before onCreate reads them.
 */
package com.app.tgtg

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.AppSettings

/** MainApplication moves the settings of older versions into their current form at each start. */
@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
    private fun restartWith(vararg legacy: Pair<String, Any>) {
        val edit = AppSettings.preferences().edit()
        for ((key, value) in legacy) {
            // Only String and Int values are written; a value of any other type is skipped without
            // error.
            when (value) {
                is String -> edit.putString(key, value)
                is Int -> edit.putInt(key, value)
            }
        }
        edit.commit()
        (RuntimeEnvironment.getApplication() as MainApplication).onCreate()
    }

    @Test
    fun legacyLocationBecomesTheSelectedLocation() {
        restartWith("location" to "Vesterbro, Copenhagen")

        assertEquals("Vesterbro, Copenhagen", AppSettings.selectedLocation())
        assertFalse(AppSettings.preferences().contains("location"))
        assertFalse(AppSettings.preferences().contains("_location"))
    }

    @Test
    fun radiusNamesBecomeKilometres() {
        restartWith("_selectedRadius" to "FIVE_MILES")
        // FIVE_MILES becomes 8.045 km, five times 1.609, compared to within 1e-9.
        assertEquals(8.045, AppSettings.selectedDistance(), 1e-9)

        restartWith("_selectedRadius" to "THIRTY_KM")
        assertEquals(30.0, AppSettings.selectedDistance(), 1e-9)
        assertFalse(AppSettings.preferences().contains("_selectedRadius"))
    }

    @Test
    fun customRadiusMovesButZeroIsLeftAlone() {
        // A custom radius of 0 stays under its old key and reads as 0.0, while 7 is moved to the
        // selected distance and its old key removed.
        restartWith("_customSelectedRadius" to 0)
        assertTrue(AppSettings.preferences().contains("_customSelectedRadius"))
        assertEquals(0.0, AppSettings.selectedDistance(), 0.0)

        restartWith("_customSelectedRadius" to 7)
        assertEquals(7.0, AppSettings.selectedDistance(), 0.0)
        assertFalse(AppSettings.preferences().contains("_customSelectedRadius"))
    }
}
