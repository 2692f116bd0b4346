package formatting

import com.app.tgtg.model.remote.payment.Price
import session.UserSession
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** Prices and distances for the signed-in user's country (the device's when the user has none). */
object PriceFormatter {
    private const val KM_PER_MILE = 1.609344

    private fun country(): String =
        UserSession.instance.userData().countryIso?.takeIf { it.isNotBlank() } ?: Locale.getDefault().country

    /** US users get miles and pounds; everyone else kilometres and kilograms. */
    @JvmStatic
    val isUsa: Boolean
        get() = country().equals("US", ignoreCase = true)

    @JvmStatic
    fun usesImperialUnits(): Boolean = isUsa

    /**
     * [price] times [quantity] as currency text in the device language and the user's country,
     * with the price's decimals (1250 minor units, 2 decimals, EUR: "€12.50" in en_US); "" for null.
     * An unknown currency code gives the plain amount followed by the code ("12.50 XYZ").
     */
    @JvmStatic
    @JvmOverloads
    fun format(price: Price?, quantity: Int = 1): String {
        if (price == null) return ""
        val amount = BigDecimal.valueOf(price.minorUnits.toLong() * quantity, price.decimals)
        val currency = runCatching { Currency.getInstance(price.currency) }.getOrNull()
            ?: return listOfNotNull(amount.toPlainString(), price.currency).joinToString(" ")
        return NumberFormat.getCurrencyInstance(Locale(Locale.getDefault().language, country())).run {
            this.currency = currency
            minimumFractionDigits = price.decimals
            maximumFractionDigits = price.decimals
            format(amount)
        }
    }

    /** A distance in km, in the user's unit (miles for [isUsa]), rounded to one decimal. */
    @JvmStatic
    fun round(km: Double): Double = Math.round((if (usesImperialUnits()) km / KM_PER_MILE else km) * 10) / 10.0

    /** A number with at most one decimal and none when whole: 5.0 gives "5", 8.05 gives "8.1" (device locale). */
    @JvmStatic
    fun format(value: Double): String = DecimalFormat("0.#").format(value)

    /** A distance in km as text in the user's unit: "1.2 km" or "0.7 mi". */
    @JvmStatic
    fun formatDistance(km: Double): String = format(round(km)) + if (usesImperialUnits()) " mi" else " km"
}
