package app.callbacks2;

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
import com.braintreepayments.api.a4_2;
import com.braintreepayments.api.z3_2;

import app.api.ApiClientProvider;
import app.api.TgtgApi;
import kotlin.jvm.internal.Intrinsics;
import session.UserSession;
import app.ui.LoadingOverlay;
import app.ui.morestuff.TokenRefreshContinuation;

import fbcore.ActivityResultRouter;
import fbcore.RequestBridge;
import filecache.FileLoader;
import fileloading.FileLoadCoordinator;
import fileloading.FileSource;
import fblogin.LauncherHolder;
import fblogin.LoginController;
import logging.Logger;
import reactive.Completion;
import reactive.operators.FailedCompletion;
import reactive.operators.FlatMapCompletion;
import requestcodes.RequestCodeRegistry;
import rxfunctions.Mapper;

import java.io.File;
import java.util.Objects;

import retrofit2.HttpException;

/**
 * One class serves four callbacks. target and extra hold different types depending on which method
 * is called. Each method casts them, so a mismatched pairing throws ClassCastException.
 */
public final class CallbackAdapter implements Mapper, RequestBridge.Listener, FileLoader.Callback, androidx.activity.result.b_2 {
    public final Object target;
    public final Object extra;

    @Override
    public final void onFileLoaded(File file) {
        FileLoadCoordinator.Worker worker = (FileLoadCoordinator.Worker) target;
        FileSource source = (FileSource) extra;
        Intrinsics.checkNotNullParameter(worker, "$slave");
        Intrinsics.checkNotNullParameter(file, "file");
        // Source and file are stored before onReady runs, so the callback can read both.
        worker.source = source;
        worker.file = file;
        Runnable runnable = worker.onReady;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public final Object apply(Object obj) {
        Completion toBeResumed = (Completion) target;
        Context context = (Context) extra;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(toBeResumed, "$toBeResumed");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(th, "throwable");
        // on 401 refresh the auth token, then resume
        if ((th instanceof HttpException) && ((HttpException) th).a == 401) {
            // The shared client is created lazily on first use.
            if (ApiClientProvider.instance == null) {
                ApiClientProvider.instance = new ApiClientProvider(true);
            }
            ApiClientProvider apiClientProvider = ApiClientProvider.instance;
            Intrinsics.checkNotNull(apiClientProvider);
            TgtgApi api = apiClientProvider.api;
            RefreshToken refreshToken = new RefreshToken(null, 1, null);
            UserSession.Companion companion = UserSession.Companion;
            String token = UserSession.tokenStore.getRefreshToken();
            // A 401 with no stored refresh token fails this check instead of retrying.
            Intrinsics.checkNotNull(token);
            Completion refreshCall = api.refreshAuthTokenCall(refreshToken.setToken(token));
            TokenRefreshContinuation continuation = new TokenRefreshContinuation(toBeResumed, context, 2);
            Objects.requireNonNull(refreshCall);
            // The refresh call runs first, and the continuation then resumes toBeResumed.
            return new FlatMapCompletion<>(refreshCall, continuation);
        } else {
            return new FailedCompletion<>(th);
        }
    }

    public final void handleVenmoResult(boolean isReady, Exception exc) {
        PaymentSheetFragment paymentSheetFragment = (PaymentSheetFragment) target;
        VenmoRequest venmoRequest = (VenmoRequest) extra;
        PaymentSheetFragment.Companion companion = PaymentSheetFragment.Companion;
        Intrinsics.checkNotNullParameter(paymentSheetFragment, "this$0");
        Intrinsics.checkNotNullParameter(venmoRequest, "$request");
        // When ready, the Venmo flow starts and loading is dismissed. If venmoClient is null, only
        // the loading is dismissed.
        if (isReady) {
            VenmoClient venmoClient = paymentSheetFragment.venmoClient;
            if (venmoClient != null) {
                FragmentActivity requireActivity = paymentSheetFragment.requireActivity();
                z3_2 z3_2Var = new z3_2(venmoClient);
                venmoClient.a.sendAnalyticsEvent("pay-with-venmo.selected");
                venmoClient.a.d(new a4_2(venmoClient, z3_2Var, requireActivity, venmoRequest));
            }
            LoadingOverlay loadingOverlay = paymentSheetFragment.loadingOverlay;
            if (loadingOverlay != null) {
                loadingOverlay.dismissLoading();
            }
        } else {
            // When not ready, MultiRunnable runs on the main thread after 100 ms.
            new Handler(Looper.getMainLooper()).postDelayed(new MultiRunnable(paymentSheetFragment, 0), 100L);
        }
        // The error is logged whatever the value of isReady.
        if (exc != null) {
            Logger.instance.logError(exc);
        }
    }

    @Override
    public final void d(Object obj) {
        LoginController.ResultDelegate delegate = (LoginController.ResultDelegate) target;
        LauncherHolder launcherHolder = (LauncherHolder) extra;
        Pair pair = (Pair) obj;
        Intrinsics.checkNotNullParameter(delegate, "this$0");
        Intrinsics.checkNotNullParameter(launcherHolder, "$launcherHolder");
        ActivityResultRouter resultRouter = delegate.resultRouter;
        // The result is routed under the login request code, using the first pair element as the
        // result code and the second as the data.
        int requestCode = RequestCodeRegistry.Offset.Login.toRequestCode();
        Object first = pair.first;
        Intrinsics.checkNotNullExpressionValue(first, "result.first");
        resultRouter.onActivityResult(requestCode, ((Number) first).intValue(), (Intent) pair.second);
        ActivityResultLauncher<Intent> launcher = launcherHolder.launcher;
        if (launcher != null) {
            launcher.b();
        }
        // The launcher is cleared even if it was already null, so the next login needs a new one.
        launcherHolder.launcher = null;
    }

    public CallbackAdapter(Object target, Object extra) {
        this.target = target;
        this.extra = extra;
    }
}
