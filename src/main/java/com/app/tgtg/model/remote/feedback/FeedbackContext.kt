package com.app.tgtg.model.remote.feedback

/** Where the app-feedback sheet was opened; sent by name in UserFeedbackRequest. */
enum class FeedbackContext {
    DEFAULT,
    DISCOVER,
}
