package com.app.tgtg.activities.helpdesk.ui

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import com.app.tgtg.start.SignedInStart
import com.app.tgtg.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An answer's own button acts on it (my orders; a contact form with the topic chosen), and "no stores near me" links to Instagram. */
@RunWith(RobolectricTestRunner::class)
class AnswerActionsTest {
    private val user = SignedInStart()
    @After fun stop() = user.stop()

    @Test
    fun anAnswersButtonsOpenWhatTheyName() {
        val app = user.start("More", "moreHelpRow", "myOrderLayout", "How do I cancel my order?", "btnPositive")
        assertEquals("OrderListActivity", app.current()!!.javaClass.simpleName)
        backTo(app, "ChooseQuestionActivity")
        app.tap("The store was closed or had no bag for me"); app.tap("btnPositive")
        assertEquals("ContactUsActivity", app.current()!!.javaClass.simpleName)
        val form = app.texts()
        assertTrue(form, form.contains("Bad order experience") && form.contains("Store closed"))
        backTo(app, "ChooseTopicActivity")
        app.tap("somethingElseLayout"); app.tap("There are no stores near me")
        // The link is the one in the user's settings, not the user record's.
        session.UserSession.instance.userData().instagramUrl = "https://elsewhere.example/"
        // The page opens outside the app; the driver reports it on its output.
        val out = System.out
        val seen = ByteArrayOutputStream()
        System.setOut(PrintStream(seen, true))
        try { app.tap("btnFollowOnInsta") } finally { System.setOut(out) }
        assertTrue(seen.toString(), seen.toString().contains("act=android.intent.action.VIEW dat=https://help.example/"))
        backTo(app, "ChooseTopicActivity")
        app.tap("layoutJoin"); app.tap("I want to work with you"); app.tap("Go to our career site")
        assertEquals("WebViewActivity", app.current()!!.javaClass.simpleName)
        assertEquals("https://help.example/careers", app.current()!!.intent.getStringExtra("URL"))
    }

    private fun backTo(app: AppDriver, screen: String) {
        repeat(5) { if (app.current()!!.javaClass.simpleName != screen) app.back() }
        assertEquals(screen, app.current()!!.javaClass.simpleName)
    }
}
