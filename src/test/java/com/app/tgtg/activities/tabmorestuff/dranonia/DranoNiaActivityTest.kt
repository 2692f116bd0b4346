/*
 * Opens Your impact from More and reads the screen's binding directly. After two orders, the total
 * reads 5 kg and the four action cards show their texts, two of them checked exactly and two by a
 * keyword. With no orders, the error view shows and the scroll view is gone.
 */
package com.app.tgtg.activities.tabmorestuff.dranonia

import android.view.View
import com.app.tgtg.start.SignedInStart
import com.app.tgtg.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** CO2e saved (getDranoNia): the total in kg and the four cards, each with its own text; nothing saved shows the no-data state. */
@RunWith(RobolectricTestRunner::class)
class DranoNiaActivityTest {
    private val user = SignedInStart()

    @After
    fun stop() = user.stop()

    /**
     * The activity is started and the cast fails the test if Your impact opens some other screen.
     */
    private fun openImpact() = AppDriver().start().apply { tap("More"); tap("Your impact") }.current() as DranoNiaActivity

    @Test
    fun savedCo2eShowsTheTotalAndTheFourCards() {
        // The two orders produce the 5 kg total asserted below.
        user.order(2)
        val screen = openImpact()
        assertEquals("5 kg", screen.binding.emptyState.value.text.toString())
        assertTrue(screen.binding.actionOne.message.text.contains("electricity"))
        assertEquals("cups of coffee", screen.binding.actionTwo.message.text.toString())
        assertTrue(screen.binding.actionThree.message.text.contains("showers"))
        assertEquals("smartphone charges", screen.binding.actionFour.message.text.toString())
    }

    @Test
    fun nothingSavedShowsTheNoDataState() {
        // No order is made, so this screen has no saved data.
        val screen = openImpact()
        assertEquals(View.VISIBLE, screen.binding.errorView.visibility)
        assertEquals(View.GONE, screen.binding.scrollView.visibility)
    }
}
