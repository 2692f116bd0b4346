package repository

import com.app.tgtg.model.remote.StoreLocationListResult

/** The store pins last fetched for the location picker's map (null before the first fetch). */
object LocationSource {
    @JvmStatic
    var storeLocationList: StoreLocationListResult? = null
}
