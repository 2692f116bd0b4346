/*
 * Pushes each Int value of the given animator into three places as a bottom inset: the map view's
 * padding, the shadow marker's margin and the overlay's padding. All three therefore move together
 * while the animator runs.
 */
package app.listeners

import android.animation.ValueAnimator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay

class MapPaddingAnimatorListener(
    private val fragment: LocationPickerFragment,
    private val animator: ValueAnimator,
    private val shadowParams: ConstraintLayout.LayoutParams
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        fragment.apply {
            mapView.setPadding(0, 0, 0, animator.animatedValue as Int)
            // The shared params object is changed in place and then assigned back, so the shadow
            // marker lays itself out again with the new margin.
            shadowParams.setMargins(0, 0, 0, animator.animatedValue as Int)
            (findCachedViewById(R.id.shadowMarker) as ImageView).layoutParams = shadowParams
            (findCachedViewById(R.id.locationOverLay) as LocationPickerOverlay).setPadding(0, 0, 0, animator.animatedValue as Int)
        }
    }
}
