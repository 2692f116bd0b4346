package app.services.user

/** Receives the outcome of a Google or Facebook sign-in: the provider's token, an error, or a cancel. */
interface LoginHelperCallback {
    fun onSuccess(idToken: String?)
    fun onError()
    fun onCancel()
}
