/*
 * Applies each frame of a ValueAnimator to a target, choosing what to change by the type given to
 * the constructor. The target and type must agree, and the animator must supply Int values for
 * type 0 and Float values otherwise. A mismatch fails with ClassCastException on the first frame.
 */
package app.discover

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class ViewAnimatorListener(
    private val target: Any,
    private val type: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // type 0 animates the list's top padding, every other type scales the target view
        when (type) {
            0 -> {
                // The bottom padding is left at the fragment's stored lastPosition, so only the
                // top edge moves.
                val fragment = target as DiscoverFragment
                (fragment.binding!!.bucketListRecyclerView as RecyclerView).setPadding(
                    fragment.binding!!.bucketListRecyclerView.paddingLeft,
                    (animation.animatedValue as Int),
                    fragment.binding!!.bucketListRecyclerView.paddingRight,
                    fragment.lastPosition,
                )
                // Scrolling to position 0 on every frame keeps the list at its start while its top
                // padding changes.
                fragment.binding!!.bucketListRecyclerView.scrollToPosition(0)
            }
            1 -> {
                val view = target as View
                view.scaleX = animation.animatedValue as Float
                view.scaleY = animation.animatedValue as Float
            }
            else -> {
                // This branch scales the same way as type 1, but it requires the target to be an
                // ImageView.
                val ratingImageView = target as ImageView
                ratingImageView.scaleX = animation.animatedValue as Float
                ratingImageView.scaleY = animation.animatedValue as Float
            }
        }
    }
}
