package utils

import com.app.tgtg.model.remote.item.response.Item
import formatting.PriceFormatter

/** Helpers of the item screen's view model: pickup/purchase times, the nearby search radius, the product kind. */

private const val KM_PER_MILE = 1.609344

/** Millis from now until this ISO date; negative once passed, 0 when there is no date. */
fun String?.remainingMillis(): Long = PickupUtils.millisUntil(this)

/** True once this ISO date (a pickup start) lies in the past. */
fun String?.hasStarted(): Boolean = PickupUtils.isPast(this)

/** Reads this many miles as kilometres (the default radius of markets that count in miles). */
fun Double.randomRadius(): Double = this * KM_PER_MILE

/** A radius in km as the item list call takes it: one decimal. */
fun Double.toRadius(): Double = Math.round(this * 10) / 10.0

/** Markets that count distances in miles, whose default search radius is 5 miles. */
fun PriceFormatter.isLargeMarket(): Boolean = usesImperialUnits()

/** A regular (non-manufacturer) item with bags left to reserve. */
fun isCoreAvailableProduct(item: Item): Boolean =
    item.information.manufacturerInformation == null && item.itemsAvailable > 0
