// Stand-in for Adyen Checkout's GenericComponentState (Adyen Android SDK 4.x, which no registry
// here serves): the state of the BLIK, iDEAL, MB WAY and other simple components.
package com.adyen.checkout.components;

import com.adyen.checkout.components.model.payments.request.PaymentComponentData;
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails;

public class GenericComponentState<PaymentMethodDetailsT extends PaymentMethodDetails> extends PaymentComponentState<PaymentMethodDetailsT> {
    public GenericComponentState(PaymentComponentData<PaymentMethodDetailsT> data, boolean isInputValid, boolean isReady) {
        super(data, isInputValid, isReady);
    }
}
