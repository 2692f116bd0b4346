package app.order

/** The order rating flow (app.ui.RatingBottomSheet) and what it reports back to the screen that opened it. */
object RatingHandler {
    interface Listener {
        /** A negative rating was sent ([rated] true) or the sheet was closed unsent; [notFresh]: "not fresh" was the content reason. */
        fun onRatingClosed(rated: Boolean, notFresh: Boolean)

        /** A positive rating was sent; [fiveStars]: the overall score is 5. */
        fun onPositiveRating(fiveStars: Boolean)
    }
}
