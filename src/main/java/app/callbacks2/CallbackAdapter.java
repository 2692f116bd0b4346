/*
 * One adapter serves several callback shapes, reading its two untyped fields differently in each.
 * As an RxJava error function, it treats target as the Single to resume and extra as a Context,
 * refreshing the auth token on HTTP 401 and passing other errors on. As a Venmo readiness
 * callback, target is the PaymentSheetFragment and extra the VenmoRequest. The other two entry
 * points only throw UnsupportedOperationException.
 */
package app.callbacks2;

import app.di2.Checks;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import com.app.tgtg.model.remote.RefreshToken;
import com.braintreepayments.api.VenmoClient;
import com.braintreepayments.api.VenmoRequest;

import app.api.ApiClientProvider;
import app.api.TgtgApi;
import session.UserSession;
import app.ui.LoadingOverlay;
import app.ui.morestuff.TokenRefreshContinuation;

import logging.Logger;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.util.Objects;

import retrofit2.HttpException;

public final class CallbackAdapter implements Function {
    /**
     * The Single in apply, the PaymentSheetFragment in handleVenmoResult; the wrong type fails
     * with ClassCastException when that method runs.
     */
    public final Object target;
    /**
     * The Context in apply, the VenmoRequest in handleVenmoResult.
     */
    public final Object extra;

    // A file loader's private callback inside a served SDK (its worker/source types are not
    // public); the app never hands this adapter to a file loader.
    public final void onFileLoaded(File file) {
        throw new UnsupportedOperationException("the file loader keeps its own callback");
    }

    @Override
    public final Object apply(Object obj) {
        Single toBeResumed = (Single) target;
        Context context = (Context) extra;
        Throwable th = (Throwable) obj;
        Checks.checkNotNullParameter(toBeResumed, "$toBeResumed");
        Checks.checkNotNullParameter(context, "$context");
        Checks.checkNotNullParameter(th, "throwable");
        // on 401 refresh the auth token, then resume
        if ((th instanceof HttpException) && ((HttpException) th).code() == 401) {
            // The shared provider is created here when none exists yet, so a 401 can be handled
            // even if nothing else has set it up.
            if (ApiClientProvider.getInstance() == null) {
                ApiClientProvider.setInstance(new ApiClientProvider(true));
            }
            ApiClientProvider apiClientProvider = ApiClientProvider.getInstance();
            Checks.checkNotNull(apiClientProvider);
            TgtgApi api = apiClientProvider.getApi();
            RefreshToken refreshToken = new RefreshToken();
            String token = UserSession.instance.refreshToken();
            Checks.checkNotNull(token);
            Single refreshCall = api.refreshAuthTokenCall(refreshToken.setToken(token));
            // flatMap hands the refresh response to this continuation, built with the original
            // Single and context, only when the refresh succeeds; a refresh error ends the chain
            // with that error.
            TokenRefreshContinuation continuation = new TokenRefreshContinuation(toBeResumed, context, 2);
            Objects.requireNonNull(refreshCall);
            return refreshCall.flatMap(continuation);
        } else {
            // Any other error, including non-401 HTTP codes, is re-emitted unchanged so downstream
            // error handling still sees it.
            return Single.error(th);
        }
    }

    public final void handleVenmoResult(boolean isReady, Exception exc) {
        PaymentSheetFragment paymentSheetFragment = (PaymentSheetFragment) target;
        VenmoRequest venmoRequest = (VenmoRequest) extra;
        PaymentSheetFragment.Companion companion = PaymentSheetFragment.Companion;
        Checks.checkNotNullParameter(paymentSheetFragment, "this$0");
        Checks.checkNotNullParameter(venmoRequest, "$request");
        if (isReady) {
            VenmoClient venmoClient = paymentSheetFragment.venmoClient;
            if (venmoClient != null) {
                FragmentActivity requireActivity = paymentSheetFragment.requireActivity();
                // Braintree's own tokenize call sends "pay-with-venmo.selected" and starts the
                // Venmo app switch.
                venmoClient.tokenizeVenmoAccount(requireActivity, venmoRequest);
            }
            // Dismissed only on the ready path; the not-ready path leaves the overlay showing.
            LoadingOverlay loadingOverlay = paymentSheetFragment.loadingOverlay;
            if (loadingOverlay != null) {
                loadingOverlay.dismissLoading();
            }
        } else {
            // Posting to the main looper runs MultiRunnable on the UI thread 100 ms later,
            // whichever thread delivered this result.
            new Handler(Looper.getMainLooper()).postDelayed(new MultiRunnable(paymentSheetFragment, 0), 100L);
        }
        // Logged whatever isReady was, so an error delivered with a ready result is logged after
        // tokenizing has started.
        if (exc != null) {
            Logger.instance.logError(exc);
        }
    }

    // The Facebook login's private activity-result lambda (its result delegate and launcher holder
    // are internal to the SDK); the app never registers this adapter for an activity result.
    public final void d(Object obj) {
        throw new UnsupportedOperationException("the Facebook login keeps its own result callback");
    }

    public CallbackAdapter(Object target, Object extra) {
        this.target = target;
        this.extra = extra;
    }
}
