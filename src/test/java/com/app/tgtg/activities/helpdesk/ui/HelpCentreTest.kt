/*
 * Walks from More through the help row to the order topic, checks the topic lists its questions,
 * opens one and reads its question back on the answer screen, then goes back twice and opens the
 * no-stores answer under the other topic.
 */
package com.app.tgtg.activities.helpdesk.ui

import com.app.tgtg.start.SignedInStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** More > Help: a topic lists its questions, a question opens its answer (the one the user picked). */
@RunWith(RobolectricTestRunner::class)
class HelpCentreTest {
    private val user = SignedInStart()
    @After fun stop() = user.stop()

    @Test
    fun aTopicsQuestionOpensItsAnswer() {
        val app = user.start("More", "moreHelpRow", "myOrderLayout")
        assertTrue(app.texts().contains("How do I cancel my order?"))
        app.tap("Something was wrong with my bag")
        assertEquals("AnswerActivity", app.current()!!.javaClass.simpleName)
        val texts = app.texts()
        // The driver's text dump pairs a view id with its quoted text, so this match checks the
        // answer's question view itself.
        assertTrue(texts, texts.contains("tvQuestion \"Something was wrong with my bag\"") && texts.contains("Choose an order"))
        app.back()
        app.back()
        app.tap("somethingElseLayout")
        app.tap("There are no stores near me")
        assertTrue(app.texts().contains("We are adding new stores all the time."))
    }
}
