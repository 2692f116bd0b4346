package app.pagination

/**
 * Marker for the callbacks an item list adapter hands to its view holders; each screen's
 * interface (ManufacturerActions, favorites.ItemActionListener) adds the methods it needs.
 */
interface ItemListCallbacks
