package app.utils

import android.app.Activity
import settings.AppSettings

/** Opens an item's details from [source] (as "MANUFACTURER"). */
fun Activity.openItemDetails(itemId: String, deeplinkId: String?, source: String) =
    AppSettings.openItemDetails(this, itemId, deeplinkId, source)

/** The kind of location the user picked, or AppSettings.NO_LOCATION ("No selected location"). */
fun selectedLocationName(): String = AppSettings.selectedLocation()
