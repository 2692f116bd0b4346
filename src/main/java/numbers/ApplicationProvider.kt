package numbers

import kotlin.math.roundToLong

/** Number helpers for the analytics the location picker sends. */
object ApplicationProvider {
    /** [km] rounded to one decimal. */
    @JvmStatic
    fun roundKm(km: Double): Double = (km * 10).roundToLong() / 10.0
}
