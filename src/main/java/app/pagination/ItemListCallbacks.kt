package app.pagination

/**
 * The callback an item list adapter (ItemListAdapterBase) takes and hands to each of its row
 * holders. Each list screen extends it with its own row actions (ManufacturerActions,
 * OrderCallback).
 */
interface ItemListCallbacks
