package helpdeskmodel

// Action codes of a help answer's button (HelpQuestion.buttonActionId).
const val NO_ACTION = -1
const val ACTION_OPEN_CANCEL_ORDER = 0
const val ACTION_OPEN_CONTACT_LATE_ARRIVING_STORE = 1
const val ACTION_OPEN_CONTACT_LATE_EMPTY = 2
const val ACTION_OPEN_CONTACT_ALLERGIES = 3
const val ACTION_OPEN_CONTACT_FROM_ORDER = 4
const val ACTION_OPEN_ORDER_ISSUE = 5
const val ACTION_OPEN_SUGGEST_STORE = 6
/** The store-owner question: the question list opens the store sign-up directly. */
const val ACTION_OPEN_STORE_SIGNUP = 7
const val ACTION_OPEN_CAREER = 8
const val ACTION_OPEN_EDUCATION = 9
const val ACTION_OPEN_PRIVACY = 10
const val ACTION_OPEN_SUGGEST_STORE_WITH_ORDER = 11

// Contact reasons of a help question (HelpQuestion.reasonCode), used by "contact us" from an answer.
const val REASON_GENERAL_QUESTION = 0
const val REASON_BAD_ORDER_EXPERIENCE = 1
const val REASON_COMPLAINT_LATE = 2
const val REASON_COMPLAINT_MISSING_ITEMS = 3
