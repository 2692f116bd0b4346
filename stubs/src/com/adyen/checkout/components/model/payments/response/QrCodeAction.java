// Stand-in for Adyen Checkout's QrCodeAction (Adyen Android SDK 4.x, which no registry here
// serves): the action that asks the shopper to scan or open a QR code.
package com.adyen.checkout.components.model.payments.response;

public class QrCodeAction extends Action {
    public static final String ACTION_TYPE = "qrCode";

    public QrCodeAction() {
        setType(ACTION_TYPE);
    }
}
