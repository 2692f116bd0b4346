package app.itemview.animations

import android.animation.Animator
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Runs when the item screen's sold-out title has faded at the window's close. Kind 0: relabels the
 * status "window closed" and fades it in (FadeAnimationHandler kind 0).
 */
class WindowClosedEndAction(private val activity: ItemViewActivity, private val kind: Int) : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        FadeAnimationHandler(activity, kind).accept(animator)
    }
}
