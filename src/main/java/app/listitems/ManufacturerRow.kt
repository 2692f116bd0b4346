package app.listitems

import com.app.tgtg.model.remote.item.response.Item

/**
 * One row of an item list: the item it shows (null for a placeholder row) and what a tap on it
 * does. Also imported as rows., app.models., z4. and listitems.ManufacturerRow.
 */
class ManufacturerRow(val item: Item?, val onClick: (Item) -> Unit)
