// Stand-in for Adyen Checkout's MBWayPaymentMethod (Adyen Android SDK 4.x, which no registry here serves): the
// shopper's details for a "mbway" payment.
package com.adyen.checkout.components.model.payments.request;

public class MBWayPaymentMethod extends PaymentMethodDetails {
    public static final String PAYMENT_METHOD_TYPE = "mbway";

    public MBWayPaymentMethod() {
        super(PAYMENT_METHOD_TYPE);
    }
}
