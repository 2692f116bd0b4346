/*
 * Tests whether a row's item has the same itemId as the given item, comparing with ==.
 */
package favorites

import com.app.tgtg.model.remote.item.response.Item
import app.listitems.ManufacturerRow

class SameItemIdPredicate(private val item: Item) : Function1<ManufacturerRow?, Boolean> {
    override fun invoke(measurementRow: ManufacturerRow?): Boolean {
        return measurementRow?.item?.information?.itemId == item.information.itemId
    }
}
