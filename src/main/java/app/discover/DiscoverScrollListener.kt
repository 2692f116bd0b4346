/*
 * Forwards list scrolling to the fragment: the tooltip check when scrolling stops, and a refresh
 * of visible rows on larger moves.
 */
package app.discover

import androidx.recyclerview.widget.RecyclerView

class DiscoverScrollListener(
    private val fragment: DiscoverFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    ) {
        if (newState == 0) { // Scrolling ended
            fragment.showPreferencesTooltip()
        }
    }

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        // Vertical moves of 10 pixels or less either way are ignored.
        if (dy > 10 || dy < -10) {
            fragment.refreshVisibleItems()
        }
    }


}
