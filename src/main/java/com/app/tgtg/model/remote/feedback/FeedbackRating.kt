package com.app.tgtg.model.remote.feedback

/** The rating a user gives in the feedback sheet; sent to the API by name. NONE: nothing picked. */
enum class FeedbackRating {
    NONE,
    SAD,
    NEUTRAL,
    HAPPY
}
