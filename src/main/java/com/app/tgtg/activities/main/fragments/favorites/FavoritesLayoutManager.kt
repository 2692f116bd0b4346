package com.app.tgtg.activities.main.fragments.favorites

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import favorites.MapOverlayFragment

class FavoritesLayoutManager(
    private val favoritesAdapter: MapOverlayFragment, context: Context
) : LinearLayoutManager(context) {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(-1, -2)
    }

    /**
     * After each layout pass, notifies the adapter once if it is waiting and Z0() is non-negative
     * with at least one item from Y0() to it.
     */
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        if (!favoritesAdapter.waitingForLayout) {
            return
        }
        val lastVisibleItem = findLastVisibleItemPosition()
        if (lastVisibleItem >= 0 && lastVisibleItem - findFirstVisibleItemPosition() + 1 > 0) {
            // The flag is cleared before the callback, so onItemsLaidOut runs only once per wait.
            favoritesAdapter.waitingForLayout = false
            favoritesAdapter.onItemsLaidOut()
        }
    }
}
