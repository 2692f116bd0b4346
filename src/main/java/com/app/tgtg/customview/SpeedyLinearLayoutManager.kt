/*
 * Linear layout manager whose smooth scrolls use a scroller with its own speed. Each
 * smoothScrollToPosition call builds a fresh scroller aimed at the position and starts it,
 * ignoring the state argument.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SpeedyLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val linearSmoothScroller = SpeedyLinearSmoothScroller(recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    class SpeedyLinearSmoothScroller(ctx: Context?) : LinearSmoothScroller(ctx)
    {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // The result is milliseconds per pixel, which equals 50 ms per inch; at 480 dpi that
            // is about 0.104 ms, so 1000 px takes about 104 ms.
            return 50f / displayMetrics.densityDpi
        }
    }
}
