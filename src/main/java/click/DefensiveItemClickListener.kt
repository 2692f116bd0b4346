package click

import android.os.SystemClock
import android.view.View
import listadapter.ItemListAdapter

/** Passes row clicks on to [listener], dropping those that come within [intervalMs] of the last one passed (double taps). */
class DefensiveItemClickListener<T>(
    private val listener: ItemListAdapter.OnItemClickListener<T>,
    private val intervalMs: Long = 500L,
) : ItemListAdapter.OnItemClickListener<T> {
    private var lastClick = 0L

    override fun onClick(view: View, adapter: ItemListAdapter<*>, item: T, position: Int): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < intervalMs) return false
        lastClick = now
        return listener.onClick(view, adapter, item, position)
    }
}
