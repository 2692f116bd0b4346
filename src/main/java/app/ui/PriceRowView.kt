/*
 * Two-column checkout price row: it inflates the price layout and fills a label and an amount,
 * giving both the same text appearance, chosen by bold.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.app.tgtg.R

@SuppressLint("ViewConstructor")
class PriceRowView(
    context: Context,
    price: String,
    total: String,
    bold: Boolean = false
) : LinearLayout(
    context
) {

    val viewCache = mutableMapOf<Int, View>()

    init {
        View.inflate(context, R.layout.checkout_price_part_view, this)

        // bold gives both texts body_medium_black; otherwise both get body_small_medium_gray.
        val style = if (bold) R.style.body_medium_black else R.style.body_small_medium_gray

        // Each child view is looked up once and then served from viewCache.
        val labelView = getChildView<TextView>(R.id.tvLabel)
        TextViewCompat.setTextAppearance(labelView, style)
        labelView.text = price

        val amountView = getChildView<TextView>(R.id.tvAmount)
        TextViewCompat.setTextAppearance(amountView, style)
        amountView.text = total
    }

    // Looks a child view up once and caches it; a missing view is not cached.
    fun <T : View?> getChildView(id: Int): T {
        @Suppress("UNCHECKED_CAST")
        return (viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }) as T
    }

}
