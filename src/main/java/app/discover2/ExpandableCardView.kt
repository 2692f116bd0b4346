package app.discover2

import android.view.View

/**
 * A card view that grows or shrinks one of its layouts by animating its height
 * (ExpandHeightListener, ExpandHeightOrScaleListener mode 0). Implementers are Views.
 */
interface ExpandableCardView {
    val binding: Binding

    /** The part of the card's binding the height animators drive. */
    interface Binding {
        /** The layout whose height is animated. */
        val expandableLayout: View
    }
}
