// Stand-in for Adyen Checkout's Action model (Adyen Android SDK 4.x, which no registry here
// serves): a follow-up step the Adyen API asks the app to perform (redirect, 3-D Secure, QR code,
// await), identified by its type and carrying its paymentData.
package com.adyen.checkout.components.model.payments.response;

import com.adyen.checkout.core.model.ModelObject;

public abstract class Action extends ModelObject {
    private String type;
    private String paymentData;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPaymentData() {
        return paymentData;
    }

    public void setPaymentData(String paymentData) {
        this.paymentData = paymentData;
    }
}
