/*
 * Adapts a ReadOnlyList to Iterator by reading indexes from zero up to size() through get.
 */
package app.collections

fun <T> ReadOnlyList<T>.iterator(): Iterator<T> {
    return object : Iterator<T> {
        var index = 0

        override fun hasNext(): Boolean {
            return index < this@iterator.size()

        }

        override fun next(): T {
            return this@iterator.get(index++)
        }
    }
}
