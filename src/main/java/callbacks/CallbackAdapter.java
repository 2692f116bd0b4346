package callbacks;

import android.view.View;

import com.app.tgtg.model.remote.order.AuthorizationPayload;
import com.app.tgtg.model.remote.payment.PaymentMethods;
import com.app.tgtg.model.remote.payment.PaymentType;
import com.braintreepayments.api.c0;
import com.braintreepayments.api.d0_2;

import sdk.FeatureManager;
import sdk.SdkContext;

import java.util.Map;
import java.util.Set;

import appevents.ActivationManager;
import appevents.AppActivator;

import transport.CompletionCallback;

import results.OperationResult;

import settings.AppSettings;

import upload.EventUploader;

import metrics.DroppedLogEvent;
import reactive.ValueConsumer;
import safety.CrashShield;
import sync.SyncGuard;
import tasks.TaskSource;

import app.callbacks2.PaymentSheetFragment;
import app.di2.Checks;

/**
 * One adapter serves several unrelated callback interfaces, and each method casts target and
 * argument to its own types. An instance must only be used through the interface whose types it
 * was built with; any other call fails with ClassCastException.
 */
public final class CallbackAdapter implements ValueConsumer, d0_2, ActivationManager.Callback, SyncGuard.Section, CompletionCallback {
    public final Object target;
    public final Object argument;

    /**
     * Creates an adapter.
     * @param target Target of callback.
     * @param argument Argument of callback.
     */
    public CallbackAdapter(final Object target, final Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object execute() {
        final EventUploader uploader = (EventUploader) target;
        final Map droppedEvents = (Map) argument;
        uploader.getClass();
        // Each entry maps a log source to a dropped-event count. The value must be a non-null
        // Integer or unboxing fails, and every entry is recorded with the same INVALID_PAYLOD
        // reason.
        for (final Map.Entry entry : (Set<Map.Entry>) droppedEvents.entrySet()) {
            uploader.metricsStore.recordDropped(((Integer) entry.getValue()).intValue(), DroppedLogEvent.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    @Override
    public final void accept(final Object value) {
        final View[] topElements = (View[]) target;
        final View[] bottomElements = (View[]) argument;
        final LaunchActivity.InsetsInfo insets = (LaunchActivity.InsetsInfo) value;
        Checks.checkParameterIsNotNull(topElements, "$topElements");
        Checks.checkParameterIsNotNull(bottomElements, "$bottomElements");
        final int topCount = topElements.length;
        int bottomIndex = 0;
        int topIndex = 0;
        View view;
        // The inset is added to the view's current padding, not set over it. Applying it twice to
        // the same views stacks the padding, for example 24 on top of 8 gives 32, then 56.
        while (topIndex < topCount) {
            view = topElements[topIndex];
            ++topIndex;
            view.setPadding(view.getPaddingLeft(), insets.top + view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        }
        final int bottomCount = bottomElements.length;
        while (bottomIndex < bottomCount) {
            view = bottomElements[bottomIndex];
            ++bottomIndex;
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), insets.bottom + view.getPaddingBottom());
        }
    }

    @Override
    public final void onResultReady(final Exception e) {
        final TaskSource source = (TaskSource) target;
        final OperationResult result = (OperationResult) argument;
        // Exactly one outcome is set, and an exception takes precedence over the result.
        if (e != null) {
            source.setException(e);
        }
        else {
            source.setResult(result);
        }
    }

    @Override
    public final void c(final c0 authorization, final Exception ignore) {
        final PaymentMethods method = (PaymentMethods) target;
        final PaymentSheetFragment sheetFragment = (PaymentSheetFragment) argument;
        Checks.checkParameterIsNotNull(method, "$method");
        Checks.checkParameterIsNotNull(sheetFragment, "this$0");
        // The authorization and the error are checked independently. If both are non-null, the
        // payload is submitted first and the error is then handled too.
        if (authorization != null) {
            final PaymentType pt = method.getPaymentType();
            final String type = pt == null ? null : pt.name();
            final String identifier = method.getCardIdentifier();
            final AuthorizationPayload payload = new AuthorizationPayload(null, null, true, type, "braintreeAuthorizationPayload", null, null, null, authorization.a, identifier, null, 1251, null);
            final PaymentSheetFragment.Companion companion = PaymentSheetFragment.Companion;
            sheetFragment.submitAuthorization(payload);
            sheetFragment.onAuthorized();
        }
        if (ignore != null) {
            final PaymentSheetFragment.Companion companion = PaymentSheetFragment.Companion;
            sheetFragment.handleError(ignore);
        }
    }

    public final void activateApp() {
        final AppSettings settings = (AppSettings) target;
        final String appId = (String) argument;
        // When the shield has disabled AppActivator, nothing runs. Any Throwable below is handed
        // to the shield rather than propagating to the caller.
        if (CrashShield.isDisabled(AppActivator.class)) {
            return;
        }
        try {
            Checks.checkParameterIsNotNull(appId, "$appId");
            boolean enabled;
            if (settings == null) {
                enabled = false;
            }
            else {
                enabled = settings.activateAppEnabled;
            }
            final SdkContext sdkContext = SdkContext.INSTANCE;
            // This stays false if FeatureManager is disabled or its initialization throws.
            // Activation needs both this and the settings flag, and null settings count as
            // disabled.
            boolean featureEnabled = false;
            final FeatureManager featureManager = FeatureManager.INSTANCE;
            if (!CrashShield.isDisabled(FeatureManager.class)) {
                try {
                    featureManager.initialize();
                    featureEnabled = FeatureManager.state.isEnabled();
                }
                catch (final Throwable t) {
                    CrashShield.handleError(t, FeatureManager.class);
                }
            }
            if (enabled && featureEnabled) {
                AppActivator.INSTANCE.activate(appId);
            }
        }
        catch (final Throwable t) {
            CrashShield.handleError(t, AppActivator.class);
        }
    }
}
