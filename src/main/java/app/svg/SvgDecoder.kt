/*
 * Glide decoder that parses any input stream into an androidsvg SVG (aliased f_2), overrides its
 * document width and height with the requested size when one is given, and wraps the result in a
 * SimpleResource.
 */
package app.svg

import com.bumptech.glide.load.engine.Resource as x_2
import com.caverock.androidsvg.SVG as f_2
import com.caverock.androidsvg.SVGParseException
import com.bumptech.glide.load.resource.SimpleResource as b_2
import java.io.IOException
import java.io.InputStream
import com.bumptech.glide.load.Options as g
import com.bumptech.glide.load.ResourceDecoder as i_2

class SvgDecoder : i_2<InputStream, f_2> {

    /**
     * Accepts every stream, so input that is not valid SVG fails later, in decode.
     */
    override fun handles(source: InputStream, options: g): Boolean {
        return true
    }

    override fun decode(source: InputStream, width: Int, height: Int, options: g): x_2<f_2> {
        try {
            val svg = f_2.getFromInputStream(source)

            // Int.MIN_VALUE keeps the document's own size
            if (width != Int.MIN_VALUE) {
                svg.setDocumentWidth(width.toFloat())
            }
            if (height != Int.MIN_VALUE) {
                svg.setDocumentHeight(height.toFloat())
            }
            return b_2(svg)
        } catch(e: SVGParseException) {
            // Parse errors are rethrown as IOException, which Glide reports as a failed load.
            throw IOException("Cannot load SVG from stream", e)
        }
    }
}
