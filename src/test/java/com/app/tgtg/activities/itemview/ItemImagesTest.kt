/*
 * Opens an item from Discover through SignedInStart and checks that the cover and the store logo
 * both end up drawn in their ImageViews. The images arrive asynchronously, so the test polls both
 * views and settles the app between tries before casting their drawables. The cover must decode to
 * a bitmap and the logo to a PictureDrawable drawn in a software layer. NATIVE graphics mode
 * renders with real native graphics, and the pixel check reads from that.
 */
package com.app.tgtg.activities.itemview

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView
import com.app.tgtg.R
import com.app.tgtg.start.SignedInStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The item screen shows the pictures the backend serves: the cover (a PNG) and the store's logo (an SVG). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ItemImagesTest {
    private val signedIn = SignedInStart()

    @After
    fun stop() = signedIn.stop()

    @Test
    fun coverAndSvgLogoFromTheBackendShow() {
        val app = signedIn.start()
        app.tap("Bread and pastry bag")
        val screen = app.current()!!
        val cover = screen.findViewById<ImageView>(R.id.coverImage)
        val logo = screen.findViewById<ImageView>(R.id.ivStoreLogo)
        // Up to 100 tries of 50 ms, about 5 s in all; if a drawable is still null afterwards, the
        // cast below throws and the test fails there.
        for (i in 0 until 100) {
            if (cover.drawable != null && logo.drawable != null) break
            Thread.sleep(50)
            app.settle()
        }
        val bitmap = (cover.drawable as BitmapDrawable).bitmap
        // Samples the centre pixel of the decoded cover as an ARGB int and compares it with the
        // expected value.
        assertEquals(0xff00615f.toInt(), bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))
        val svg = logo.drawable as PictureDrawable
        assertTrue(svg.intrinsicWidth > 0)
        // SvgRequestListener draws the SVG's picture in software.
        assertEquals(View.LAYER_TYPE_SOFTWARE, logo.layerType)
        app.shot("item-images")
    }
}
