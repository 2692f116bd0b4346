/*
 * A single shared item handler that ignores every item, used for placeholder rows.
 */
package app.itemdetails

import com.app.tgtg.model.remote.item.response.Item

class NoOpItemHandler private constructor() : (Item) -> Unit {
    companion object {
        val instance = NoOpItemHandler()
    }

    override fun invoke(item: Item) {
        // no op
    }
}
