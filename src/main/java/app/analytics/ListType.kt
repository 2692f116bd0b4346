package app.analytics

/** The list an item impression was seen in. */
enum class ListType { DISCOVER_LIST, BROWSE_LIST, FAVORITE_LIST, MANUFACTURER_LIST }
