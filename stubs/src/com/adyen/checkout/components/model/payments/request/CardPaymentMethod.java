// Stand-in for Adyen Checkout's CardPaymentMethod (Adyen Android SDK 4.x, which no registry here serves): the
// shopper's details for a "scheme" payment.
package com.adyen.checkout.components.model.payments.request;

public class CardPaymentMethod extends PaymentMethodDetails {
    public static final String PAYMENT_METHOD_TYPE = "scheme";

    public CardPaymentMethod() {
        super(PAYMENT_METHOD_TYPE);
    }
}
