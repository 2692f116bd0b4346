/*
 * Shows the allergens popup, flagged by whether the item's store is a manufacturer.
 */
package com.app.tgtg.activities.itemview.modules

import com.app.tgtg.model.remote.item.response.Item

suspend fun DescriptionModuleView.descriptionOnItemSetCoroutine(item: Item) {
  showAllergensPopup(this, item.store.isManufacturer)
}
