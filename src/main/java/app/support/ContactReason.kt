package app.support

import kotlinx.serialization.Serializable

/** Why the user contacts support (the contact form's first choice). */
@Serializable
enum class ContactReason {
    BAD_ORDER_EXPERIENCE,
    CONSUMER_GENERAL_QUESTION,
    STORE_SUGGESTION,
}
