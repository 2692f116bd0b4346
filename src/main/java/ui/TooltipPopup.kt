package ui

import android.content.Context
import android.view.View
import android.widget.PopupWindow

/** A tooltip popup shown below its anchor view. */
class TooltipPopup(context: Context?) : PopupWindow(context) {
    fun show(anchor: View?) {
        if (anchor != null && anchor.isAttachedToWindow) showAsDropDown(anchor)
    }
}
