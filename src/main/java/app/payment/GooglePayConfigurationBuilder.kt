package app.payment

import android.app.Activity
import androidx.fragment.app.Fragment
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.R

/**
 * The Adyen Google Pay configuration for a checkout screen: the app's client key and merchant
 * account (resources), the shopper's locale, and the order's amount.
 */
class GooglePayConfigurationBuilder(val activity: Activity, val fragment: Fragment) {

    fun build(amount: Amount, allowPrepaidCards: Boolean): GooglePayConfiguration {
        val clientKey = activity.getString(R.string.adyen_client_key)
        return GooglePayConfiguration.Builder(activity, clientKey)
            .setEnvironment(if (clientKey.startsWith("live_")) Environment.EUROPE else Environment.TEST)
            .setGooglePayEnvironment(if (clientKey.startsWith("live_")) 1 else 3)
            .setMerchantAccount(activity.getString(R.string.adyen_merchant_account))
            .setShopperLocale(activity.resources.configuration.locales[0])
            .setAmount(amount)
            .setAllowPrepaidCards(allowPrepaidCards)
            .build()
    }
}
