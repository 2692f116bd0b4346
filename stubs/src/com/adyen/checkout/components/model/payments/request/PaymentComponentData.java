// Stand-in for Adyen Checkout's PaymentComponentData (Adyen Android SDK 4.x, which no registry here
// serves): what a component hands over for a payment: the method's details and whether the shopper
// asked to store it.
package com.adyen.checkout.components.model.payments.request;

public class PaymentComponentData<PaymentMethodDetailsT extends PaymentMethodDetails> {
    private PaymentMethodDetailsT paymentMethod;
    private boolean storePaymentMethod;

    public PaymentMethodDetailsT getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethodDetailsT paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public boolean isStorePaymentMethodEnable() {
        return storePaymentMethod;
    }

    public void setStorePaymentMethod(boolean storePaymentMethod) {
        this.storePaymentMethod = storePaymentMethod;
    }
}
