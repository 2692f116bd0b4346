package com.app.tgtg.activities.tabmorestuff.contactus

import com.app.tgtg.activities.tabmorestuff.SignedInUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An answer's "Contact us": the form sends the user's message to support. */
@RunWith(RobolectricTestRunner::class)
class ContactUsTest {
    private lateinit var user: SignedInUser

    @Before fun signIn() { user = SignedInUser() }
    @After fun stop() = user.stop()

    private fun openForm() = user.start("More", "moreHelpRow", "somethingElseLayout", "How does the app work?", "layoutNeedHelp")

    @Test
    fun aMessageIsSentToSupport() {
        val app = openForm()
        assertTrue(app.texts().contains("Consumer general question"))
        app.type("message", "Where is my bag?")
        app.tap("sendButton")
        assertTrue(app.texts().contains("Message sent"))
        assertEquals("Where is my bag?", user.backend.state.tickets.single()["message"].toString().trim('"'))
        app.tap("OK")
        assertEquals("AnswerActivity", app.current()!!.javaClass.simpleName)
    }

    @Test
    fun aFormWithoutAMessageCannotBeSent() {
        val app = openForm()
        app.type("message", "   ")
        assertTrue(app.texts().contains("button sendButton \"Send\" (disabled)"))
        assertTrue(user.backend.state.tickets.isEmpty())
    }
}
