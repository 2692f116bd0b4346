// Stand-in for Adyen Checkout's BlikPaymentMethod (Adyen Android SDK 4.x, which no registry here serves): the
// shopper's details for a "blik" payment.
package com.adyen.checkout.components.model.payments.request;

public class BlikPaymentMethod extends PaymentMethodDetails {
    public static final String PAYMENT_METHOD_TYPE = "blik";

    public BlikPaymentMethod() {
        super(PAYMENT_METHOD_TYPE);
    }
}
