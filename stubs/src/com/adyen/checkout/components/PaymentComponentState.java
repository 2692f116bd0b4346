// Stand-in for Adyen Checkout's PaymentComponentState (Adyen Android SDK 4.x, which no registry
// here serves): a component's current data, valid only when its input is valid and it is ready.
package com.adyen.checkout.components;

import com.adyen.checkout.components.model.payments.request.PaymentComponentData;
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails;

public abstract class PaymentComponentState<PaymentMethodDetailsT extends PaymentMethodDetails> {
    private final PaymentComponentData<PaymentMethodDetailsT> data;
    private final boolean isInputValid;
    private final boolean isReady;

    public PaymentComponentState(PaymentComponentData<PaymentMethodDetailsT> data, boolean isInputValid, boolean isReady) {
        this.data = data;
        this.isInputValid = isInputValid;
        this.isReady = isReady;
    }

    public PaymentComponentData<PaymentMethodDetailsT> getData() {
        return data;
    }

    public boolean isValid() {
        return isInputValid && isReady;
    }
}
