/*
 * Sizes a ViewPager to its tallest child when the parent leaves the height open. In UNSPECIFIED or
 * AT_MOST height mode, it measures once, then measures every current child with no height limit,
 * then measures again using the largest child height as an exact height. In EXACTLY mode the
 * incoming spec passes through unchanged.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class HeightWrappingViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpecTmp: Int) {
        var heightMeasureSpec = heightMeasureSpecTmp
        var height = 0
        var measureAtMost = false
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED || View.MeasureSpec.getMode(
                heightMeasureSpec
            ) == View.MeasureSpec.AT_MOST
        ) {
            measureAtMost = true
        }
        if (measureAtMost) {
            // This first super pass lets ViewPager set up and measure its children before their
            // heights are read below.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // wrap the height to the tallest child
            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                // Each child gets the pager's own width spec and no height limit, so it reports
                // its natural height.
                childView.measure(
                    widthMeasureSpec,
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val h = childView.measuredHeight
                if (h > height) height = h
            }

            // Example: children measuring 120 and 200 px give an EXACTLY spec of 200. With no
            // children, the height becomes 0.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
