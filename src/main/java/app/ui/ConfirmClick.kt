/*
 * Handles a star tap on the rating sheet: the rating fragment handles the tap, and its callback
 * binds the positive button to show the service reasons.
 */
package app.ui

import android.view.View
import extensions.onClick as onSafeClick
import kotlin.jvm.internal.Ref

class ConfirmClick(private val ratingFragment: RatingBottomSheet, private val done: Ref.BooleanRef) :
    Function1<View, Unit> {

    override fun invoke(view: View) {
        ratingFragment.handleStarClick(view) {
            // done is shared by reference between callers, so the button is bound only on the
            // first completed tap, however often the user taps.
            if (!done.element) {
                done.element = true
                ratingFragment.binding.btnPositive.onSafeClick {
                    ratingFragment.showReasons(ratingFragment.serviceReasons, "service")
                }
            }
        }
    }
}
