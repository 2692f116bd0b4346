package html

import android.text.Html
import android.text.Spanned

object HtmlUtils {
    /** Parses HTML (links, bold...) into styled text. */
    @JvmStatic
    fun fromHtml(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
}
