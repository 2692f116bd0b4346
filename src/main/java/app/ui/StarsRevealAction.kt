/*
 * Moves the rating sheet to its content-rating step. It gives each star a StarClickAction, sets
 * the content title, shows the stars and content container, hides the other sections and fades the
 * root in.
 */
package app.ui

import android.view.View
import extensions.onClick
import com.app.tgtg.R

class StarsRevealAction(val fragment: RatingBottomSheet) : () -> Unit {
    override fun invoke() {
        // Click actions are attached before the stars are made visible.
        fragment.stars.forEach {
            it.onClick(StarClickAction(fragment))
        }

        fragment.binding.apply {
            title.text =
                fragment.context.getString(R.string.order_rating_bottomsheet_title_content_rating)
            fragment.stars.forEach {
                it.visibility = View.VISIBLE
            }

            btnPositive.visibility = View.GONE
            ratingContainer.visibility = View.GONE
            commentContainer.visibility = View.GONE

            contentContainer.visibility = View.VISIBLE
            root.animate().alpha(1f).setDuration(250L)
        }
    }
}
