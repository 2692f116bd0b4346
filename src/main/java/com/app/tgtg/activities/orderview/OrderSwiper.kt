/*
 * A seek bar that accepts a drag only when it starts at or to the left of the thumb's right edge.
 * It keeps the thumb drawable from setThumb and reads its bounds on each touch.
 */
package com.app.tgtg.activities.orderview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatSeekBar

class OrderSwiper(context: Context, attr: AttributeSet?) : AppCompatSeekBar(context, attr, 0) {

    /**
     * Holds the thumb drawable so its current bounds can be read on every touch.
     */
    private var swiper: Drawable? = null

    // Touches that start to the right of the thumb are ignored
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // While no thumb is stored, every event is rejected by returning false.
        return swiper?.let {
            if (event == null) {
                // Only ACTION_DOWN is checked, so once a drag has started, moves beyond the thumb
                // still pass through. With thumb bounds left 0 and width 48, a touch-down at x 60
                // is rejected and one at x 30 is accepted.
                false
            } else if (event.action == MotionEvent.ACTION_DOWN && event.x > it.bounds.let { bounds ->
                    bounds.left + bounds.width()
                }) {
                false
            } else {
                super.dispatchTouchEvent(event)
            }
        } ?: false
    }


    override fun setThumb(thumb: Drawable?) {
        super.setThumb(thumb)
        this.swiper = thumb
    }

}
