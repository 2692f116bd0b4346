package app.util

/**
 * One per PaymentViewModel (ApplicationComponent builds a new one each time); the view model that
 * drives it is not written yet, so it has no members.
 */
class PaymentController
