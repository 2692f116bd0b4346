package events

import androidx.lifecycle.Observer

/** Observes a LiveData of [Event]s and runs [onEventUnhandledContent] once for each new event's content. */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        event?.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
