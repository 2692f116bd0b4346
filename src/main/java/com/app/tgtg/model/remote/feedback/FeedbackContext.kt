package com.app.tgtg.model.remote.feedback

/** Where in the app user feedback was given; sent to the API by name. */
enum class FeedbackContext {
    DEFAULT,
    DISCOVER
}
