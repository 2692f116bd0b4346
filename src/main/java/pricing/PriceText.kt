package pricing

import com.app.tgtg.model.remote.payment.Price
import formatting.PriceFormatter

/** The price as shown on the order and checkout screens (amount with its currency); "" when null. */
fun Price?.toPriceText(): String = if (this == null) "" else PriceFormatter.format(this)
