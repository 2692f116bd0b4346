/*
 * Bottom sheet behavior that passes every touch event except moves to BottomSheetBehavior's
 * interception and refuses to intercept moves.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class NoDragBottomSheetBehavior<V : View> : BottomSheetBehavior<View> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // Move events are never intercepted, so the sheet cannot be dragged
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: View, event: MotionEvent): Boolean {
        // Returning false for a move leaves it with the child view instead of letting the parent
        // route it to this behavior.
        return if (event.action != MotionEvent.ACTION_MOVE) {
            super.onInterceptTouchEvent(
                parent,
                child,
                event
            )
        } else false
    }

}
