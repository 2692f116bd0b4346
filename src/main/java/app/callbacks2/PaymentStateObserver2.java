/*
 * Each handler acts on the owning EmbeddedCheckoutFragment. A true failure flag raises a
 * non-cancelable error popup whose OK dismisses the sheet; false does nothing. For readiness, a
 * required manufacture step opens a CheckoutDialogFragment first; otherwise true opens the payment
 * screen for the selected or first method, and false hides the loader and calls
 * trackPaymentOptions.
 */
package app.callbacks2;

import app.di2.Checks;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.payment.PaymentMethods;

import app.ui.ConfirmPopupBuilder;
import app.ui.CheckoutDialogFragment;
import app.ui.LoadingPopupWindow;

/**
 * Serves two LiveData sources on EmbeddedCheckoutFragment. Kind 0 reacts to a failure flag; any other kind
 * reacts to payment readiness.
 */
public final class PaymentStateObserver2 implements Observer {
    public final int kind;
    public final EmbeddedCheckoutFragment owner;

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                EmbeddedCheckoutFragment checkoutFragment = this.owner;
                Boolean failed = (Boolean) obj;
                EmbeddedCheckoutFragment.Companion companion = EmbeddedCheckoutFragment.Companion;
                Checks.checkNotNullParameter(checkoutFragment, "this$0");
                Checks.checkNotNullExpressionValue(failed, "it");
                if (failed) {
                    ConfirmPopupBuilder popupBuilder = new ConfirmPopupBuilder(checkoutFragment.requireActivity());
                    popupBuilder.setMessage(R.string.generic_err_undefined_error);
                    popupBuilder.setPositiveButton(android.R.string.ok);
                    popupBuilder.setCancelable(false);
                    // requireView throws if the fragment has no view, so the popup is anchored
                    // only while the view exists.
                    View view = checkoutFragment.requireView();
                    Checks.checkNotNullExpressionValue(view, "requireView()");
                    popupBuilder.setAnchorView(view);
                    // OK closes the sheet: without payment methods there is nothing to buy with.
                    popupBuilder.onPositiveClick = () -> { checkoutFragment.dismiss(); return kotlin.Unit.INSTANCE; };
                    popupBuilder.show();
                }
                return;
            }
            default: {
                EmbeddedCheckoutFragment checkoutFragment = this.owner;
                Boolean ready = (Boolean) obj;
                EmbeddedCheckoutFragment.Companion companion = EmbeddedCheckoutFragment.Companion;
                Checks.checkNotNullParameter(checkoutFragment, "this$0");
                // Checked before the readiness value, so while manufacture is required the value
                // is ignored and only the dialog is shown.
                if (checkoutFragment.getViewModel().isManufactureRequired()) {
                    FragmentActivity activity = checkoutFragment.getActivity();
                    // With no activity attached, no dialog is shown and the event is dropped.
                    if (activity != null) {
                        (checkoutFragment.pendingDialog = new CheckoutDialogFragment(checkoutFragment))
                                .show(activity.getSupportFragmentManager(), "Manufacture");
                    }
                } else {
                    Checks.checkNotNullExpressionValue(ready, "it");
                    if (ready) {
                        // A method picked earlier in the view model wins over the list's first
                        // entry.
                        PaymentMethods paymentMethod = checkoutFragment.getViewModel().selectedPaymentMethod;
                        if (paymentMethod == null) {
                            // fall back to the first available payment method
                            paymentMethod = (PaymentMethods) checkoutFragment.getViewModel().getPaymentMethods().get(0);
                        }
                        // orderStartTime is stamped on both the ready and not-ready paths, but not
                        // when the manufacture dialog is shown.
                        checkoutFragment.orderStartTime = System.currentTimeMillis();
                        checkoutFragment.getViewModel().selectPaymentMethod(paymentMethod);
                        // The view model and the payment fragment both receive the same method,
                        // fallback included, with the view model told first.
                        checkoutFragment.openPaymentFragment(paymentMethod);
                    } else {
                        // Not ready: the loading popup is dismissed if present, and payment
                        // options are tracked instead of opening a payment screen.
                        LoadingPopupWindow loadingOverlay = checkoutFragment.loadingDialog;
                        if (loadingOverlay != null) {
                            loadingOverlay.dismissLoading();
                        }
                        checkoutFragment.orderStartTime = System.currentTimeMillis();
                        checkoutFragment.trackPaymentOptions();
                    }
                }
                return;
            }
        }
    }

    public PaymentStateObserver2(EmbeddedCheckoutFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
