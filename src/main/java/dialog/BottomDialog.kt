package dialog

/** The Facebook sign-in state (the app's stand-in for Facebook's LoginManager): logOut() forgets the Facebook login. */
class BottomDialog private constructor() {
    var accessToken: String? = null

    fun logOut() {
        accessToken = null
    }

    companion object {
        private val manager = BottomDialog()

        @JvmStatic
        fun getInstance() = manager
    }
}
