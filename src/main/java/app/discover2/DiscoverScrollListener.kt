/*
 * Collapses the owner's expanded layout when one scroll step moves more than 10 pixels sideways,
 * and ignores vertical scrolling.
 */
package app.discover2

import androidx.recyclerview.widget.RecyclerView

class DiscoverScrollListener(private val callback: DiscoverAdapterCallback) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dx > 10 || dx < -10) {
            callback.hideExpandedLayout()
        }
    }
}
