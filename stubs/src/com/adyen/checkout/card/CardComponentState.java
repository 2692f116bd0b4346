// Stand-in for Adyen Checkout's CardComponentState (Adyen Android SDK 4.x, which no registry here
// serves): the card form's state.
package com.adyen.checkout.card;

import com.adyen.checkout.components.PaymentComponentState;
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod;
import com.adyen.checkout.components.model.payments.request.PaymentComponentData;

public class CardComponentState extends PaymentComponentState<CardPaymentMethod> {
    public CardComponentState(PaymentComponentData<CardPaymentMethod> data, boolean isInputValid, boolean isReady) {
        super(data, isInputValid, isReady);
    }
}
