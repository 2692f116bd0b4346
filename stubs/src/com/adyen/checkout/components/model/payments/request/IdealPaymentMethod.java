// Stand-in for Adyen Checkout's IdealPaymentMethod (Adyen Android SDK 4.x, which no registry here serves): the
// shopper's details for a "ideal" payment.
package com.adyen.checkout.components.model.payments.request;

public class IdealPaymentMethod extends PaymentMethodDetails {
    public static final String PAYMENT_METHOD_TYPE = "ideal";

    public IdealPaymentMethod() {
        super(PAYMENT_METHOD_TYPE);
    }
}
