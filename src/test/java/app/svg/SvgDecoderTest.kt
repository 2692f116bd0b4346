/*
 * Calls SvgDecoder.decode directly on in-memory streams, with no Glide request around it.
 */
package app.svg

import com.bumptech.glide.load.Options
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

/** The decoder's own rules: a requested size becomes the document's size; a stream that is no SVG fails as IOException. */
@RunWith(RobolectricTestRunner::class)
class SvgDecoderTest {
    private val svg = """<svg xmlns="http://www.w3.org/2000/svg" width="48" height="48"><circle cx="24" cy="24" r="24"/></svg>"""

    @Test
    fun requestedSizeIsKeptAndOriginalSizeOtherwise() {
        // Requesting 10 by 20 for a 48 by 48 document gives a 10 by 20 document; passing
        // Int.MIN_VALUE for both, below, keeps the 48.
        val sized = SvgDecoder().decode(svg.byteInputStream(), 10, 20, Options()).get()
        assertEquals(10f, sized.documentWidth)
        assertEquals(20f, sized.documentHeight)
        val own = SvgDecoder().decode(svg.byteInputStream(), Int.MIN_VALUE, Int.MIN_VALUE, Options()).get()
        assertEquals(48f, own.documentWidth)
    }

    @Test
    fun notAnSvgFailsAsIOException() {
        val e = assertThrows(IOException::class.java) { SvgDecoder().decode("not svg".byteInputStream(), 10, 10, Options()) }
        // The message is checked as well, so the wrapping exception's text is part of the rule.
        assertEquals("Cannot load SVG from stream", e.message)
    }
}
