package analytics

/** Counts the app's starts to the foreground in this process. */
class AppStartTracker {
    var starts = 0
        private set

    fun track() {
        starts++
    }

    companion object {
        @JvmField
        val instance = AppStartTracker()
    }
}
