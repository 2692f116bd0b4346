package app.pagination

/** Told by an [EndlessScrollListener] whenever the list scrolled, so the screen can see what is now visible. */
interface ScrollCallback {
    fun onVisibleItemsChanged()
}
