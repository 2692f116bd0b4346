package o4

/**
 * The outcome of a login or sign-up attempt, delivered once through TermsViewModel.loginResult.
 * [code] is one of the constants below (screens read it as code, status or type); [message] is a
 * string resource id written as text, or null (screens read it as text or, parsed, as messageId).
 */
class LoginResult(val code: Int, val message: String?) {
    val status: Int get() = code
    val type: Int get() = code
    val messageId: Int? get() = message?.toIntOrNull()

    companion object {
        const val LOGGED_IN = 1
        /** Signed up; the message tells the user what happens next. */
        const val SIGNED_UP = 2
        /** No account for this sign-in yet: the terms have to be accepted to sign up. */
        const val SIGN_UP_NEEDED = 3
        const val CANCELLED = 4
        const val EMAIL_SENT = 5
        const val FAILED = 6
        const val NO_CONNECTION = 7
        const val TOO_MANY_ATTEMPTS = 8
    }
}
