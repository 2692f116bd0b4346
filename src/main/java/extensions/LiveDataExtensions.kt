package extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import events.Event
import events.EventObserver

/** Observes this LiveData of one-shot events for [owner]'s lifecycle, handing each event's content to [onEvent] once. */
fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) {
    observe(owner, EventObserver(onEvent))
}
