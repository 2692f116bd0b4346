package com.app.tgtg.model.remote.feedback

/** The user's app rating in the feedback sheet; sent by name in UserFeedbackRequest. */
enum class FeedbackRating {
    NONE,
    SAD,
    NEUTRAL,
    HAPPY,
}
