package tracker

/** Starts the remote-configured tracking once the user allows basic data collection. */
class AnalyticsTracker {
    var started = false
        private set

    fun start() {
        started = true
    }

    companion object {
        @JvmField
        val instance = AnalyticsTracker()
    }
}
