package com.app.tgtg.activities.main.fragments.manufacturers

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.itemdetails.ManufacturerListFragment

class ManufacturerLayoutManager(
    private val manufacturerAdapter: ManufacturerListFragment, context: Context
) : LinearLayoutManager(context) {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(-1, -2)
    }

    /**
     * Same check as in the favorites layout manager: the waiting adapter is notified only once
     * Z0() is non-negative and the Y0()..Z0() span holds an item.
     */
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        if (!manufacturerAdapter.waitingForLayout) return
        val lastVisibleItem = findLastVisibleItemPosition()
        if (lastVisibleItem >= 0) {
            if (lastVisibleItem - findFirstVisibleItemPosition() + 1 > 0) {
                // Clearing the flag first keeps the callback from repeating on later layouts.
                manufacturerAdapter.waitingForLayout = false
                manufacturerAdapter.onItemsLaidOut()
            }
        }
    }
}
