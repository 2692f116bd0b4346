package items

/** Anything shown as one entry of a discover row; the listed [com.app.tgtg.model.remote.item.response.Item] is one. */
interface BaseItem
