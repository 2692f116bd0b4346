/*
 * Four untyped values serve two unrelated entry points, each casting them its own way.
 * onGooglePayReadyResult reads a total holder, Price, PaymentSheetFragment and GooglePayClient: on
 * a ready result it builds a transaction with a final total and checks that the manifest declares
 * GooglePayActivity with the bt_transparent_activity theme, otherwise it reports setup failure to
 * the fragment. then, a TaskStep in Remote Config fetching, reads a fetch handler, two
 * installation tasks and a date, and fetches only when both tasks succeeded.
 */
package app.callbacks2;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.payment.Price;
import com.braintreepayments.api.BraintreeClient;
import com.braintreepayments.api.BraintreeException;
import com.braintreepayments.api.GooglePayActivity;
import com.braintreepayments.api.GooglePayClient;
import com.braintreepayments.api.GooglePayRequest;
import com.braintreepayments.api.ManifestValidator;
import com.braintreepayments.api.x0_2;
import com.braintreepayments.api.y0_2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import app.callbacks.ListenerAdapter;
import app.di2.Checks;
import app.ui.LoadingOverlay;
import installations.InstallationToken;
import refs.ValueRef;
import tasks.Deferred;
import tasks.Deferreds;
import tasks.TaskStep;
import validation.Validate;
import wallet.TransactionDetails;

import java.util.Date;
import java.util.Objects;

public final class RemoteConfigFetchTask implements TaskStep {
    /**
     * The ValueRef holding the total for Google Pay, or the ConfigFetchHandler in then.
     */
    public final Object value;
    /**
     * The Price supplying the currency, or the installation-ID task.
     */
    public final Object price;
    /**
     * The PaymentSheetFragment, or the installation-token task.
     */
    public final Object fragment;
    /**
     * The GooglePayClient, or the Date passed to the fetch.
     */
    public final Object client;

    public final void onGooglePayReadyResult(boolean isReady, Exception exc) {
        ValueRef valueRef = (ValueRef) value;
        Price priceInfo = (Price) price;
        PaymentSheetFragment paymentSheetFragment = (PaymentSheetFragment) fragment;
        GooglePayClient googlePayClient = (GooglePayClient) client;
        PaymentSheetFragment.Companion companion = PaymentSheetFragment.Companion;
        Checks.checkNotNullParameter(valueRef, "$value");
        Checks.checkNotNullParameter(paymentSheetFragment, "this$0");
        Checks.checkNotNullParameter(googlePayClient, "$it");
        if (isReady) {
            GooglePayRequest payRequest = new GooglePayRequest();
            TransactionDetails details = new TransactionDetails();
            details.totalPrice = String.valueOf(valueRef.value);
            // Status 3, which the checks below treat as final, requires a total price.
            details.totalPriceStatus = 3;
            String currency = priceInfo.getCurrency();
            Checks.checkNotNull(currency);
            details.currencyCode = currency;
            Validate.notNull(currency, "currencyCode must be set!");
            int status = details.totalPriceStatus;
            // Only 1, 2 and 3 are accepted; 2 and 3 each require a total, so with 3 set the
            // estimated branch is skipped and the final check below applies.
            if (status != 1) {
                if (status != 2) {
                    if (status != 3) {
                        throw new IllegalArgumentException("totalPriceStatus must be set to one of WalletConstants.TotalPriceStatus!");
                    }
                } else {
                    Validate.notNull(details.totalPrice, "An estimated total price must be set if totalPriceStatus is set to WalletConstants.TOTAL_PRICE_STATUS_ESTIMATED!");
                }
            }
            if (details.totalPriceStatus == 3) {
                Validate.notNull(details.totalPrice, "An final total price must be set if totalPriceStatus is set to WalletConstants.TOTAL_PRICE_STATUS_FINAL!");
            }
            payRequest.a = details;
            // Dismissed before the manifest check, so the overlay is gone even when Google Pay
            // fails below.
            LoadingOverlay loadingOverlay = paymentSheetFragment.loadingOverlay;
            if (loadingOverlay != null) {
                loadingOverlay.dismissLoading();
            }
            FragmentActivity requireActivity = paymentSheetFragment.requireActivity();
            x0_2 x0_2Var = new x0_2(googlePayClient);
            // Sent before any validation, so a failure below produces both the selected and the
            // failed event.
            googlePayClient.a.sendAnalyticsEvent("google-payment.selected");
            BraintreeClient braintreeClient = googlePayClient.a;
            ManifestValidator manifestValidator = braintreeClient.h;
            Context appContext = braintreeClient.g;
            Objects.requireNonNull(manifestValidator);
            // look up GooglePayActivity in the app manifest
            ActivityInfo info;
            findActivity: {
                try {
                    // Flag 1 is PackageManager.GET_ACTIVITIES, which fills the activities array.
                    ActivityInfo[] activities = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 1).activities;
                    if (activities != null) {
                        int length = activities.length;
                        for (int index = 0; index < length; index++) {
                            info = activities[index];
                            // Matched on the fully qualified name; the labeled break leaves info
                            // on the match and skips the reset below.
                            if (info.name.equals(GooglePayActivity.class.getName())) {
                                break findActivity;
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }
                // Reached when the array is null, holds no match, or the package lookup threw.
                info = null;
            }
            // Both the declaration and the bt_transparent_activity theme are required; a declared
            // activity with any other theme fails the same way.
            boolean z3 = info != null && info.getThemeResource() == R.style.bt_transparent_activity;
            if (!z3) {
                x0_2Var.a(new BraintreeException("GooglePayActivity was not found in the Android manifest, or did not have a theme of R.style.bt_transparent_activity"));
                googlePayClient.a.sendAnalyticsEvent("google-payment.failed");
            } else if (payRequest.a == null) {
                x0_2Var.a(new BraintreeException("Cannot pass null TransactionInfo to requestPayment"));
                googlePayClient.a.sendAnalyticsEvent("google-payment.failed");
            } else {
                googlePayClient.a.c(new y0_2(googlePayClient, x0_2Var, payRequest, requireActivity));
            }
            // An error that arrives with a ready result still reports setup failure, after the
            // payment steps above have run.
            if (exc != null) {
                paymentSheetFragment.onPaymentSetupFailed();
            }
        } else {
            // Not ready: setup failure is reported whether or not an exception came with it.
            paymentSheetFragment.onPaymentSetupFailed();
        }
    }

    /**
     * Checks fail fast in order: a failed ID task is reported before the token task is looked at,
     * each wrapped with that task's own exception as cause.
     */
    @Override
    public final Object then(Deferred deferred) {
        ConfigFetchHandler fetchHandler = (ConfigFetchHandler) value;
        Deferred installationIdTask = (Deferred) price;
        Deferred installationTokenTask = (Deferred) fragment;
        Date date = (Date) client;
        int[] backoffDurations = ConfigFetchHandler.j;
        Objects.requireNonNull(fetchHandler);
        if (!installationIdTask.isSuccessful()) {
            return Deferreds.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", installationIdTask.getException()));
        } else if (!installationTokenTask.isSuccessful()) {
            return Deferreds.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", installationTokenTask.getException()));
        } else {
            String installationId = (String) installationIdTask.getResult();
            String installationToken = ((InstallationToken) installationTokenTask.getResult()).getToken();
            try {
                // The fetch runs on the calling thread; a FirebaseRemoteConfigException from it
                // becomes a failed Deferred instead of escaping.
                ConfigFetchHandler.FetchResponse response = fetchHandler.fetchFromBackend(installationId, installationToken, date);
                // A nonzero response.a completes at once with the response; only zero chains
                // further work, passing the response to ListenerAdapter.
                return response.a != 0 ? Deferreds.forResult(response) : fetchHandler.e.c(response.b).onSuccessTask(fetchHandler.c, new ListenerAdapter(response, 9));
            } catch (FirebaseRemoteConfigException e_) {
                return Deferreds.forException(e_);
            }
        }
    }

    /**
     * Arguments are stored unchecked in this order and cast only when an entry point runs, so a
     * wrong type surfaces then as ClassCastException.
     */
    public RemoteConfigFetchTask(Object value, Object price, Object fragment, Object client) {
        this.value = value;
        this.price = price;
        this.fragment = fragment;
        this.client = client;
    }
}
