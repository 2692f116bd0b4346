/*
 * Handles two LiveData streams of the payment screen, and kind picks the handler. Kind 0 receives
 * a String. It switches loading off, then takes one of two paths. If strong biometrics can be
 * used, it offers to enable them in a confirm popup, turns off the payment controls and covers the
 * embedded checkout with an overlay. Otherwise it continues through the fragment's biometric or
 * non-biometric payment path, depending on whether the session has a payment id. Any other kind
 * receives the card component's GenericComponentState and keeps the pay button's enabled state and
 * click handler in step with it.
 */
package app.callbacks2;

import app.di2.Checks;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import android.hardware.biometrics.BiometricManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.adyen.checkout.components.GenericComponentState;
import com.app.tgtg.R;

import androidx.core.content.ContextCompat;
import app.databinding.FilterScreenBinding;
import app.databinding.PaymentBinding;
import extensions.ViewExtensions;
import app.ui.ConfirmPopupBuilder;

public final class CheckoutObserver implements Observer {
    public final PaymentFragment fragment;
    /**
     * Chooses the handler in onChanged. With 0 the value is cast to String, and with every other
     * number it is cast to GenericComponentState, so a LiveData carrying another type fails on its
     * first emission.
     */
    public final int kind;

    public CheckoutObserver(PaymentFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                PaymentFragment paymentFragment = fragment;
                // The String is handed unchanged to both popup actions, and it is checked for null
                // only in the biometrics branch.
                String str = (String) value;
                PaymentFragment.Companion companion = PaymentFragment.Companion;
                Checks.checkNotNullParameter(paymentFragment, "this$0");
                // Loading is switched off first on every path of this kind, before either the
                // popup or the payment call.
                paymentFragment.setLoading(false);
                // canAuthenticate returns 0 (BIOMETRIC_SUCCESS) only when a strong biometric can
                // be used right now. Any other code, such as no biometric enrolled, takes the else
                // branch.
                if (paymentFragment.requireContext().getSystemService(BiometricManager.class).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == 0) {
                    Checks.checkNotNullExpressionValue(str, "it");
                    ConfirmPopupBuilder confirmPopupBuilder = new ConfirmPopupBuilder(paymentFragment.requireActivity());
                    confirmPopupBuilder.title = paymentFragment.getString(R.string.checkout_enble_biometrics_title);
                    confirmPopupBuilder.message = paymentFragment.getString(R.string.checkout_enble_biometrics_description);
                    confirmPopupBuilder.setPositiveTextRes(R.string.checkout_enble_biometrics_btn_yes);
                    // The Yes and No actions both capture the fragment and the same String, so
                    // each acts on the value of this emission.
                    confirmPopupBuilder.onPositiveClick = new ReloadPaymentLambda(paymentFragment, str);
                    confirmPopupBuilder.setNegativeTextRes(R.string.checkout_enble_biometrics_btn_no);
                    confirmPopupBuilder.onNegativeClick = new SaveStoredCardLambda(paymentFragment, str);
                    confirmPopupBuilder.setFocusable(false);
                    View requireView = paymentFragment.requireView();
                    Checks.checkNotNullExpressionValue(requireView, "requireView()");
                    // The popup is anchored to the fragment's root view, and requireView throws if
                    // that view no longer exists.
                    confirmPopupBuilder.setAnchorView(requireView);
                    confirmPopupBuilder.build();
                    PaymentBinding binding = paymentFragment.binding;
                    Checks.checkNotNull(binding);
                    // After the popup is built, the pay button, the other-method button and clicks
                    // on the method list are turned off. Nothing in this handler turns them back
                    // on.
                    binding.btnPay.setEnabled(false);
                    PaymentBinding binding2 = paymentFragment.binding;
                    Checks.checkNotNull(binding2);
                    binding2.btnOther.setEnabled(false);
                    PaymentBinding binding3 = paymentFragment.binding;
                    Checks.checkNotNull(binding3);
                    binding3.paymentMethodsView.setClickable(false);
                    PaymentBinding binding4 = paymentFragment.binding;
                    Checks.checkNotNull(binding4);
                    // The overlay is added only when the checkout container has a child. Whatever
                    // is returned for "CHECKOUT" is cast to EmbeddedCheckoutFragment, so any other type
                    // throws.
                    if (binding4.checkoutContainer.getChildCount() > 0) {
                        Fragment parentFragment = paymentFragment.getParentFragmentManager().findFragmentByTag("CHECKOUT");
                        if (parentFragment != null) {
                            EmbeddedCheckoutFragment checkoutFragment = (EmbeddedCheckoutFragment) parentFragment;
                            FilterScreenBinding binding5 = checkoutFragment.binding;
                            Checks.checkNotNull(binding5);
                            ViewGroup container = binding5.overlayContainer;
                            // Transparent clickable overlay that blocks touches on the checkout screen.
                            View overlayView = new ImageView(checkoutFragment.requireContext());
                            // MATCH_PARENT (-1) in both directions, so the overlay fills the whole
                            // overlay container.
                            overlayView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                            overlayView.setBackgroundColor(ContextCompat.getColor(checkoutFragment.requireContext(), android.R.color.transparent));
                            overlayView.setClickable(true);
                            container.addView(overlayView);
                        }
                        PaymentBinding binding6 = paymentFragment.binding;
                        Checks.checkNotNull(binding6);
                        // Layout is requested again on the checkout container whether or not the
                        // tagged fragment was found.
                        binding6.checkoutContainer.requestLayout();
                    }
                } else {
                    // Without strong biometrics, the payment id comes from the session view model,
                    // not the payment view model. A null id sends the flow down the non-biometric
                    // path.
                    String paymentId = paymentFragment.getSessionViewModel().getPaymentId();
                    if (paymentId == null) {
                        paymentFragment.proceedWithoutBiometrics();
                        return;
                    } else {
                        paymentFragment.handleBiometricPayment(paymentId);
                        return;
                    }
                }
                return;
            default:
                PaymentFragment paymentFragment2 = fragment;
                GenericComponentState genericComponentState = (GenericComponentState) value;
                PaymentFragment.Companion companion2 = PaymentFragment.Companion;
                Checks.checkNotNullParameter(paymentFragment2, "this$0");
                // getView is null before the view exists and after it is destroyed. Emissions at
                // those times are dropped rather than touching the binding.
                if (paymentFragment2.getView() != null) {
                    PaymentBinding binding7 = paymentFragment2.binding;
                    Checks.checkNotNull(binding7);
                    // Example: an incomplete card gives isValid false and disables Pay, and a
                    // later valid state enables it again.
                    binding7.btnPay.setEnabled(genericComponentState.isValid());
                    PaymentBinding binding8 = paymentFragment2.binding;
                    Checks.checkNotNull(binding8);
                    Button payButton = binding8.btnPay;
                    Checks.checkNotNullExpressionValue(payButton, "binding.btnPay");
                    // Every emission passes a new GenericCardClick holding that emission's state,
                    // so the handler registered last carries the most recent state.
                    ViewExtensions.onClick(payButton, new GenericCardClick(paymentFragment2, genericComponentState));
                }
                return;
        }
    }
}
