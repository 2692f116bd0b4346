package enums

/** The item categories the API names in ItemInformation.itemCategory (matched by name, ignoring case). */
enum class ItemCategory { MEALS, BAKED_GOODS, GROCERIES, OTHER }
