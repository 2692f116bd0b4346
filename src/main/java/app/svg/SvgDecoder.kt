package app.svg

import a9.x_2
import com.caverock.androidsvg.SVGParseException
import g9.b_2
import ha.f_2
import java.io.IOException
import java.io.InputStream
import y8.g
import y8.i_2

class SvgDecoder : i_2<InputStream, f_2> {

    /**
     * Accepts every stream; parse failures surface from decoding instead.
     */
    override fun b(source: InputStream, options: g): Boolean {
        return true
    }

    override fun a(source: InputStream, width: Int, height: Int, options: g): x_2<f_2> {
        try {
            val svg = f_2.c(source)

            // Int.MIN_VALUE keeps the document's own size
            if (width != Int.MIN_VALUE) {
                // With no svg.a, a requested size fails with IllegalArgumentException, which the
                // catch below passes through.
                val root = svg.a ?: throw IllegalArgumentException("SVG document is empty")
                root.r = f_2.n_2(width.toFloat())
            }
            if (height != Int.MIN_VALUE) {
                val root = svg.a ?: throw IllegalArgumentException("SVG document is empty")
                root.s = f_2.n_2(height.toFloat())
            }
            return b_2(svg)
        } catch(e: SVGParseException) {
            // Only parse errors are wrapped as IOException.
            throw IOException("Cannot load SVG from stream", e)
        }
    }
}
