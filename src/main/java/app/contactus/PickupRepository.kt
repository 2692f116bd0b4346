package app.contactus

import app.api.TgtgApi

/**
 * The location picker's repository (one per LocationPickerViewModel); it reaches the API through
 * [api]. The picker calls none of its requests yet.
 */
class PickupRepository(val api: TgtgApi)
