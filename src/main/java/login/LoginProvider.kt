package login

/** The ways a user signs in. */
enum class LoginProvider {
    FACEBOOK,
    GOOGLE,
    EMAIL_USER
}
