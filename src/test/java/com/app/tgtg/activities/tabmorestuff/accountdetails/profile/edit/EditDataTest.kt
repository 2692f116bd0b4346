/*
 * Each editor is opened from My profile, filled in, and saved with ibAction. The saved helper then
 * reads the result from the backend's profile map. Name, phone and country are saved in one pass,
 * returning to the profile between editors. A failed name save must leave the profile unchanged.
 * An email change is held as pending until it is confirmed, and an invalid address never reaches
 * that state.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit

import com.app.tgtg.activities.login.until
import com.app.tgtg.start.SignedInStart
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile's editors: name, phone, country and email, saved to the user's account. */
@RunWith(RobolectricTestRunner::class)
class EditDataTest {
    private val user = SignedInStart()
    @After fun stop() = user.stop()

    /**
     * Returns the string content of a profile field, or null when the key is missing or holds a
     * non-primitive JSON value.
     */
    private fun saved(key: String) = (user.user.profile[key] as? JsonPrimitive)?.content

    @Test
    fun namePhoneAndCountryAreSaved() {
        val app = user.start("More", "moreAccountRow", "miMyProfile", "itemName")
        app.type("firstField", "New Name")
        app.tap("ibAction")
        assertEquals("New Name", saved("name"))
        app.tap("itemPhone")
        app.type("countryCode", "+45")
        app.type("phoneNumber", "12345678")
        app.tap("ibAction")
        // The code typed as +45 is stored without the plus sign.
        assertEquals("45", saved("phone_country_code"))
        assertEquals("12345678", saved("phone_number"))
        app.tap("itemCountry")
        app.tap("countryField")
        app.tap("Germany")
        app.tap("ibAction")
        assertEquals("DE", saved("country_iso"))
        val texts = app.texts()
        assertTrue(texts, texts.contains("New Name") && texts.contains("Germany"))
    }

    @Test
    fun aNameTheServerFailedToSaveIsNotShownOnTheProfile() {
        val app = user.start("More", "moreAccountRow", "miMyProfile", "itemName")
        // failNext is armed before the save, so only the next update call fails.
        user.backend.failNext("api/user/v1/update")
        app.type("firstField", "New Name")
        app.tap("ibAction")
        // ibAction coming back enabled is the sign that the failed save has finished.
        app.until("the failed save") { app.find("ibAction").isEnabled }
        app.back()
        val texts = app.texts()
        // Back on the profile, the old name still shows and the typed name does not.
        assertTrue(texts, texts.contains("\"Me\"") && !texts.contains("New Name"))
    }

    @Test
    fun anEmailChangeWaitsForItsConfirmationAndItsResendGoesToThePendingAddress() {
        val app = user.start("More", "moreAccountRow", "miMyProfile", "itemEmail")
        app.type("emailInput", "new@example.com")
        app.tap("ibAction")
        app.tap("Change email")
        assertEquals("new@example.com", user.user.pendingEmail)
        assertTrue(app.texts().contains("confirmation link to new@example.com"))
        app.tap("resendButton")
        // Resending keeps the pending address rather than replacing it.
        assertEquals("new@example.com", user.user.pendingEmail)
        assertEquals("me@example.com", user.user.email)
    }

    @Test
    fun anInvalidEmailIsRefused() {
        val app = user.start("More", "moreAccountRow", "miMyProfile", "itemEmail")
        app.type("emailInput", "not-an-email")
        app.tap("ibAction")
        app.tap("Change email")
        val texts = app.texts()
        assertTrue(texts, texts.contains("Please enter a valid email address.") && !texts.contains("ibAction"))
        // Null here means an invalid address never became a pending change.
        assertNull(user.user.pendingEmail)
    }
}
