// Stand-in for Adyen Checkout's ComponentAvailableCallback (Adyen Android SDK 4.x, which no
// registry here serves): told whether a payment method can be used on this device.
package com.adyen.checkout.components;

import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;

public interface ComponentAvailableCallback<ConfigurationT extends Configuration> {
    void onAvailabilityResult(boolean isAvailable, PaymentMethod paymentMethod, ConfigurationT config);
}
