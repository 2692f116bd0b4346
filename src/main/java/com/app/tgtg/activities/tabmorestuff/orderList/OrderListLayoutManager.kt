package com.app.tgtg.activities.tabmorestuff.orderList

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The order list's vertical layout manager. The list is rebuilt while pages arrive (items added,
 * the loading row added and removed), so an inconsistency reported by RecyclerView during such a
 * swap is dropped for that layout pass instead of crashing the screen; the next pass lays out the
 * current data. A row inflated without a parent (the month rows) spans the list's width.
 */
class OrderListLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // RecyclerView's "Inconsistency detected" while the adapter changes mid-layout
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean = false

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
}
