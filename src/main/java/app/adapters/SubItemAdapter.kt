package app.adapters

/** What an item card's store entry hands on with the store (to StoreInformationHandler): the card's item id and title. */
class SubItemAdapter(@JvmField val itemId: String?, @JvmField val itemTitle: String?)
