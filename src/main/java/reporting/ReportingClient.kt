package reporting

/** Crash and error reporting; it reports only once enabled with the user's consent. */
class ReportingClient private constructor() {
    var enabled = false
        private set

    fun enable() {
        enabled = true
    }

    companion object {
        private val client = ReportingClient()

        @JvmStatic
        fun getInstance() = client
    }
}
