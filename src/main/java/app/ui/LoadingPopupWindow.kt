/*
 * Full-screen, transparent, non-focusable popup that shows a loading animation over an anchor view
 * and dims the window behind it. showAtAnchor shows the popup only when the anchor is attached and
 * its activity is not finishing. It then turns on dimming by editing the popup root's window
 * layout params. A local visible flag replaces PopupWindow's own showing state.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView

/**
 * Loading PopupWindow used for loading.
 */
class LoadingPopupWindow(val context: Context) :
    PopupWindow(context){

    val loadingView: TGTGLoadingView
    var visible = false

    init {
        this.contentView = LayoutInflater.from(context).inflate(R.layout.loading_modal_view, null)
        loadingView = contentView.findViewById(R.id.loadingAnimation)
        height = FrameLayout.LayoutParams.MATCH_PARENT
        width = FrameLayout.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0xFFFFFFFF.toInt()))
        isFocusable = false
        isOutsideTouchable = false
        elevation = 20f
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** Closes the popup; isShowing() then reads false, so it can show again and a second dismiss does nothing. */
    override fun dismiss() {
        super.dismiss()
        visible = false
    }

    fun dismissLoading() {
        dismiss()
        visible = false
    }

    fun showAtAnchor(anchorView: View?) {
        // Each guard returns silently. showAtLocation needs an anchor attached to a window token,
        // so showing without one would fail.
        if (anchorView == null || anchorView.context == null) return
        val activity  = anchorView.context
        if (activity is Activity) {
            if (activity.isFinishing) return
        }
        if (anchorView.windowToken == null || context == null) return
        this.showAtLocation(anchorView, Gravity.CENTER, 0, 0)

        // the popup's root view, whose layout params carry the dim settings
        val container: View = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            contentView.parent.parent as View
        } else {
            contentView.parent as View
        }

        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val p = container.layoutParams as WindowManager.LayoutParams
        // The dim flag only takes effect once updateViewLayout pushes the changed params to the
        // WindowManager; 0.6 darkens the screen behind by 60%.
        p.flags = p.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        p.dimAmount = 0.6f
        wm.updateViewLayout(container, p)

        loadingView.visibility = View.VISIBLE
        // Set last, so isShowing() reports true only after the popup is actually shown and dimmed.
        visible = true
    }

    /** Reports the local flag: showAtAnchor sets it, dismiss() clears it. */
    override fun isShowing(): Boolean {
        return visible
    }
}
