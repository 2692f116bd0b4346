/*
 * Opens the store signup by tapping More, the help row, the join layout and the store-owner entry.
 * It then steps through the form's pages with btnNext and checks the single ticket the backend
 * stored. The test types no email, yet the ticket must carry the signed-in user's address.
 */
package com.app.tgtg.activities.storesignup

import com.app.tgtg.start.SignedInStart
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Help > Join us > I own a store: email, phone and country, then the store is created. */
@RunWith(RobolectricTestRunner::class)
class StoreSignupTest {
    private val user = SignedInStart()
    @After fun stop() = user.stop()

    @Test
    fun aStoreOwnerSignsUpTheirStore() {
        val app = user.start("More", "moreHelpRow", "layoutJoin", "I own a store")
        assertEquals("StoreSignupActivity", app.current()!!.javaClass.simpleName)
        // Advances past the email page without typing anything there.
        app.tap("btnNext")
        app.type("phoneCountryCodeInput", "+45")
        app.type("phoneInput", "11223344")
        app.tap("btnNext")
        app.tap("countryField")
        app.tap("France")
        app.tap("btnNext")
        // single() also asserts that exactly one request reached the backend.
        val request = user.backend.state.tickets.single()
        assertEquals(JsonPrimitive("FR"), request["country_iso"])
        assertEquals(JsonPrimitive("me@example.com"), request["email"])
        assertEquals(JsonPrimitive("11223344"), request["phone_number"])
    }
}
