package app.listeners

/** The server picker's confirm click, as ClickDispatcher names it: DispatchConsumer of kind 6 (its default branch). */
typealias IndexedAction = DispatchConsumer
