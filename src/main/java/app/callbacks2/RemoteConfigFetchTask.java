package app.callbacks2;

/**
 * Two unrelated callbacks share the four fields. Google Pay readiness uses (ValueRef, Price,
 * PaymentSheetFragment, GooglePayClient). then() uses (ConfigFetchHandler, installation ID task,
 * installation token task, Date).
 *
 * Neither is reached: no code builds this class. then() was Firebase Remote Config's private fetch
 * continuation (its ConfigFetchHandler internals are not public in a served SDK). The Google Pay
 * answer drove Braintree's Google Pay request (GooglePayClient.requestPayment with a wallet
 * TransactionInfo of the sheet's total price, final status, its currency), but the payment sheet
 * (PaymentSheetFragment) runs Google Pay through Adyen's GooglePayComponent and keeps no
 * GooglePayClient, and com.google.android.gms.wallet is not on the class path.
 */
public final class RemoteConfigFetchTask {
    public final Object value;
    public final Object price;
    public final Object fragment;
    public final Object client;

    public final void onGooglePayReadyResult(boolean isReady, Exception exc) {
        throw new UnsupportedOperationException("the payment sheet runs Google Pay through Adyen");
    }

    public final Object then(Object deferred) {
        throw new UnsupportedOperationException("Firebase Remote Config fetches its own config");
    }

    public RemoteConfigFetchTask(Object value, Object price, Object fragment, Object client) {
        this.value = value;
        this.price = price;
        this.fragment = fragment;
        this.client = client;
    }
}
