// Stand-in for Adyen Checkout's AwaitAction (Adyen Android SDK 4.x, which no registry here serves):
// the action that asks the app to wait while the shopper approves the payment elsewhere.
package com.adyen.checkout.components.model.payments.response;

public class AwaitAction extends Action {
    public static final String ACTION_TYPE = "await";

    public AwaitAction() {
        setType(ACTION_TYPE);
    }
}
