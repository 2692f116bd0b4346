/*
 * Badge view that inflates the store badge layout and fills its icon, label and category title
 * from a StoreBadge.
 */
package app.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.model.StoreBadge
import com.app.tgtg.R
import java.text.NumberFormat

class StoreBadgeView(context: Context, storeBadge: StoreBadge) : LinearLayout(context) {

    /**
     * Caches child views by id after the first successful lookup.
     */
    val viewCache = mutableMapOf<Int, View>()

    init {
        View.inflate(context, R.layout.store_badge_layout, this)

        getChildView<ImageView>(R.id.imBadgeIcon).setImageResource(
            storeBadge.iconRes()
        )
        getChildView<TextView>(R.id.tvBadgeLabel).setText(
            storeBadge.getLabel(context)
        )
        // The value is formatted in the default locale and followed by "+", then inserted into the
        // title string; for example, 1500 becomes "1,500+" in an English locale.
        getChildView<TextView>(R.id.tvCategoryTitle).text = String.format(resources.getString(storeBadge.title), "${NumberFormat.getInstance().format(storeBadge.value)}+")
    }

    // Looks a child view up once and caches it; a missing view is not cached.
    fun <T : View?> getChildView(id: Int): T {
        @Suppress("UNCHECKED_CAST")
        return (viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }) as T
    }
}
