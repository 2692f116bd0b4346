/*
 * Receives the adapter position when a row's arrow icon is tapped.
 */
package app.telvarex

interface ItemClickCallback {
    fun onItemClick(position: Int)
    fun onItemLongClick(position: Int)
}
