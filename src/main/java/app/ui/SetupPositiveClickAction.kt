/*
 * Binds the positive button to ShowContentTextAction only the first time it runs, using the shared
 * started flag.
 */
package app.ui

import extensions.bindClick
import kotlin.jvm.internal.Ref

class SetupPositiveClickAction(val started: Ref.BooleanRef, val fragment: RatingBottomSheet) : () -> Unit {
    override fun invoke() {
        if (!started.element) {
            started.element = true
            fragment.binding.btnPositive.bindClick(ShowContentTextAction(fragment))
        }
    }
}
