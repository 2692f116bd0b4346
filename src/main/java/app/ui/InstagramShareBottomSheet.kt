/*
 * Bottom-sheet dialog that offers share choices. Its constructor inflates the selector layout,
 * reveals a story and/or feed option for each matching share target, wires both icons to the given
 * Runnables, and opens the sheet expanded. Hiding the sheet goes through BottomSheetHideCallback
 * to cancel(), so the supplied cancel listener handles a swipe-away as well as a normal cancel.
 */
package app.ui

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.services.sharing.ShareTarget
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

public class InstagramShareBottomSheet(
    context: Context,
    val shareTargets: List<ShareTarget>,
    val onStoryClick: Runnable,
    val onFeedClick: Runnable,
    val cancelListener: DialogInterface.OnCancelListener
) : BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme) {
    companion object {
        const val DEFAULT_FLAGS = 0
    }


    init {
        val view: View =
            View.inflate(this.context, R.layout.instagram_bottom_sheet_selector, null)
        // Every findViewById below relies on this layout, and a missing id makes the !! throw a
        // NullPointerException.
        setContentView(view)
        // Targets whose activityName matches neither handler are skipped, and if two targets match
        // the same handler, the later one's icon wins. Both icon click listeners are set
        // afterwards whether or not any box was revealed.
        for (shareTarget in shareTargets) {
            val icon: Drawable = shareTarget.icon
            val activityName = shareTarget.activityName
            if (activityName == "com.instagram.share.handleractivity.StoryShareHandlerActivity") {
                val storyIcon = (
                        findViewById<View>(R.id.storyIcon) as ImageView?
                        )!!
                storyIcon.setBackground(icon)
                (
                        findViewById<View>(R.id.storyText) as TextView?
                        )!!.setText(this.context.getText(R.string.purchase_success_shareable_instagram_story))
                (findViewById<View>(R.id.storyBox) as LinearLayout?)!!.visibility =
                    View.VISIBLE
            } else if (activityName == "com.instagram.share.handleractivity.ShareHandlerActivity") {
                (
                        findViewById<View>(R.id.feedText) as TextView?
                        )!!.setText(this.context.getText(R.string.purchase_success_shareable_instagram_feed))
                val feedIcon = (
                        findViewById<View>(R.id.feedIcon) as ImageView?
                        )!!
                feedIcon.setBackground(icon)
                (findViewById<View>(R.id.feedBox) as LinearLayout?)!!.visibility =
                    View.VISIBLE
            }
        }
        (findViewById<View>(R.id.storyIcon) as ImageView?)!!.setOnClickListener { view ->
            this.onStoryClick.run()
        }
        (findViewById<View>(R.id.feedIcon) as ImageView?)!!.setOnClickListener { view ->
            this.onFeedClick.run()
        }
        setOnCancelListener(this.cancelListener)
        // The inflated view's parent is the dialog's sheet container, and BottomSheetBehavior.from
        // throws if that parent carries no BottomSheetBehavior. This is read after setContentView
        // because before that call the view has no parent.
        val parent = view.parent as View
        val bottomSheetBehavior: BottomSheetBehavior<*> =
            BottomSheetBehavior.from<View>(parent as View)
        // Starts fully expanded rather than at the peek height.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        bottomSheetBehavior.setBottomSheetCallback(BottomSheetHideCallback(this))
        val window2 = window
        // window can be null, so the animation style is applied only when a window exists.
        if (window2 != null) {
            val windowManager = window2.attributes
            windowManager.windowAnimations = R.style.DialogAnimation
        }
    }
}
