/*
 * Cancels the given share sheet once its bottom sheet reaches the hidden state, so swiping the
 * sheet away takes the dialog's cancel path.
 */
package app.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetHideCallback(val sheet: InstagramShareBottomSheet) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(view: View, state: Int) {
        if (state == BottomSheetBehavior.STATE_HIDDEN) {
            sheet.cancel()
        }
    }

    override fun onSlide(view: View, slideOffset: Float) {
    }
}
