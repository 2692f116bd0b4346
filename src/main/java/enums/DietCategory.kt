package enums

/** The diet categories the API names in ItemInformation.dietCategories (matched by name, ignoring case). */
enum class DietCategory { VEGETARIAN, VEGAN }
