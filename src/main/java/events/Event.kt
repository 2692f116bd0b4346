package events

/**
 * A value that is handed out once: [getContentIfNotHandled] returns it the first time and null after
 * that, so a LiveData re-delivering it (after rotation, to a new observer) does not repeat its effect.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
