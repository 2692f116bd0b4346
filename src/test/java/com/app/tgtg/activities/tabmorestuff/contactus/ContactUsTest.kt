/*
 * Opens the contact form from a help answer through openForm, then sends messages and photos to
 * the backend and checks its tickets and uploads. A whitespace-only message leaves Send disabled
 * and stores no ticket. Attaching a photo taps the add button and answers the picker through
 * galleryAnswers, which feeds a result into the activity's result registry. After two photos the
 * add button is gone, and sending uploads both along with one ticket.
 */
package com.app.tgtg.activities.tabmorestuff.contactus

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultRegistry
import com.app.tgtg.start.SignedInStart
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An answer's "Contact us": the form sends the user's message, with up to two photos, to support. */
@RunWith(RobolectricTestRunner::class)
class ContactUsTest {
    private val user = SignedInStart()
    @After fun stop() = user.stop()

    /**
     * Every test starts from the same help answer, "How does the app work?".
     */
    private fun openForm() = user.start("More", "moreHelpRow", "somethingElseLayout", "How does the app work?", "layoutNeedHelp")

    @Test
    fun aMessageIsSentToSupport() {
        val app = openForm()
        assertTrue(app.texts().contains("Consumer general question"))
        app.type("message", "Where is my bag?")
        app.tap("sendButton")
        assertTrue(app.texts().contains("Message sent"))
        // The ticket's message is a JSON value, so its quotes are trimmed before comparing.
        assertEquals("Where is my bag?", user.backend.state.tickets.single()["message"].toString().trim('"'))
        app.tap("OK")
        // Dismissing the confirmation returns to the answer the form was opened from.
        assertEquals("AnswerActivity", app.current()!!.javaClass.simpleName)
    }

    @Test
    fun aFormWithoutAMessageCannotBeSent() {
        val app = openForm()
        // Three spaces count as no message.
        app.type("message", "   ")
        // The dump marks the disabled Send button with "(disabled)".
        assertTrue(app.texts().contains("button sendButton \"Send\" (disabled)"))
        assertTrue(user.backend.state.tickets.isEmpty())
    }

    @Test
    fun twoPhotosAreSentAndAThirdIsRefused() {
        val app = openForm()
        val form = app.current() as ContactUsActivity
        repeat(2) { n ->
            app.tap("addAttachmentButton")
            // Each round gets a different n, so each photo has its own uri.
            galleryAnswers(form, n)
            // Lets the attachment load and its row appear before the next tap.
            app.waitFor(1000)
        }
        val texts = app.texts()
        // Two photo rows; the add button is gone, so a third can't be attached.
        assertTrue(texts, texts.split("image ivImage").size == 3 && !texts.contains("addAttachmentButton"))
        app.type("message", "Photos of my bag")
        app.tap("sendButton")
        assertEquals(2, user.backend.state.uploads.size)
        assertEquals(1, user.backend.state.tickets.size)
    }

    /** The gallery, outside the app, answers the photo picker with a small PNG. */
    @Suppress("UNCHECKED_CAST")
    private fun galleryAnswers(activity: ContactUsActivity, n: Int) {
        // Encodes a 4x4 RGB image as PNG bytes in memory.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val photo = Uri.parse("content://gallery.example/photo$n.png")
        // The content resolver then serves those bytes for this uri, so the app can read the
        // photo.
        shadowOf(activity.contentResolver).registerInputStreamSupplier(photo) { ByteArrayInputStream(png) }
        val registry = activity.activityResultRegistry
        // Reads private fields of ActivityResultRegistry by reflection.
        fun field(name: String) = ActivityResultRegistry::class.java.getDeclaredField(name).apply { isAccessible = true }.get(registry)
        // The last launched key belongs to the picker the tap just launched.
        val key = (field("mLaunchedKeys") as List<String>).last()
        // dispatchResult needs the request code mapped to that key, not the key itself.
        val requestCode = (field("mKeyToRc") as Map<String, Int>)[key]!!
        // Delivers RESULT_OK with the photo uri as data, as if the user had picked it.
        registry.dispatchResult(requestCode, Activity.RESULT_OK, Intent().setData(photo))
    }
}
