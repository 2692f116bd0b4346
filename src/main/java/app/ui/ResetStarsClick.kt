/*
 * Resets the rating sheet: restores the service-rating title and shows every star as deselected.
 */
package app.ui

import com.app.tgtg.R

class ResetStarsClick(private val ratingFragment: RatingBottomSheet) : Function0<Unit> {

    override fun invoke() {
        ratingFragment.binding.title.text = ratingFragment.context.getString(R.string.order_rating_bottomsheet_title_service_rating)
        for (star in ratingFragment.stars) {
            star.setImageResource(R.drawable.star_deselected)
        }
    }
}
