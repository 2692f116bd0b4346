package analytics

/** Consent-screen events recorded before sign-in; they are dropped once the user has logged in. */
class ConsentTracker {
    val events = ArrayList<String>()

    fun reset() {
        events.clear()
    }

    companion object {
        @JvmField
        val instance = ConsentTracker()
    }
}
