package itemstate

import items.BaseItem

/** One entry of a discover row as the screen holds it: the item it shows. */
class ItemState(val item: BaseItem)
