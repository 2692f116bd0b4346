package app.discover2

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import rows.DiscoverRow

/** A Discover list row view: it inflates its own content and shows the [DiscoverRow] bound to it. */
abstract class DiscoverRowView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    abstract fun setDiscoverRow(discoverRow: DiscoverRow)
}
