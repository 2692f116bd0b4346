package app.collections

/** An indexed, read-only sequence of elements, walked by [iterator] from index 0 up to [size]. */
interface ReadOnlyList<T> {
    fun size(): Int
    fun get(index: Int): T
}
