package app.support

import kotlinx.serialization.Serializable

/** The issue within a contact reason; NO_SELECTION leaves the choice to the user. */
@Serializable
enum class ContactIssue {
    NO_SELECTION,
    STORE_CLOSED,
    ALLERGIC_TO_ORDER,
}
