package conversion

/** Unit conversions for distances shown and stored in kilometres. */
object ViewExtensions {
    const val KM_PER_MILE = 1.609344

    @JvmStatic
    fun milesToKm(miles: Double): Double = miles * KM_PER_MILE
}
