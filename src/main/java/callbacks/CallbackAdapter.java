package callbacks;

import app.di2.Checks;
import android.view.View;

import com.app.tgtg.model.remote.order.AuthorizationPayload;
import com.app.tgtg.model.remote.payment.PaymentMethods;
import com.app.tgtg.model.remote.payment.PaymentType;
import com.braintreepayments.api.CardNonce;
import com.braintreepayments.api.CardTokenizeCallback;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.TaskCompletionSource;

import insets.InsetsObserver;

import io.reactivex.rxjava3.functions.Consumer;

import app.callbacks2.PaymentSheetFragment;

/**
 * One adapter serves several unrelated callback interfaces, and each method casts target and
 * argument to its own types. An instance must only be used through the interface whose types it
 * was built with; any other call fails with ClassCastException.
 */
// Rx Consumer (the window-insets lambda), Braintree's card tokenize callback, datatransport's critical
// section and schedule callback, merged by the shrinker.
public final class CallbackAdapter implements Consumer, CardTokenizeCallback, SynchronizationGuard.CriticalSection, TransportScheduleCallback {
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
        // datatransport Uploader's own lambda (recording dropped events in its private metrics
        // store); the Uploader builds it itself and the app never hands this class over.
        throw new UnsupportedOperationException("datatransport's Uploader keeps its own critical section");
    }

    @Override
    public final void accept(final Object value) {
        final View[] topElements = (View[]) target;
        final View[] bottomElements = (View[]) argument;
        final InsetsObserver.Margins insets = (InsetsObserver.Margins) value;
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
    public final void onSchedule(final Exception e) {
        final TaskCompletionSource source = (TaskCompletionSource) target;
        final Object result = argument;
        // Exactly one outcome is set, and an exception takes precedence over the result.
        if (e != null) {
            source.setException(e);
        }
        else {
            source.setResult(result);
        }
    }

    @Override
    public final void onResult(final CardNonce authorization, final Exception ignore) {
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
            final AuthorizationPayload payload = new AuthorizationPayload(null, null, true, type, "braintreeAuthorizationPayload", null, null, null, authorization.getString(), identifier, null);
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
        // The Facebook SDK's own app-activation lambda (its fetched settings, feature manager and
        // crash shield are internal to the SDK); the SDK builds it itself, the app never does.
        throw new UnsupportedOperationException("the Facebook SDK keeps its own activation callback");
    }
}
