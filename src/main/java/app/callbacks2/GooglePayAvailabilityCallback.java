/*
 * Handles the result of checking whether Google Pay can be used. When it is available and a
 * GooglePayConfiguration came back, it creates a GooglePayComponent, keeps it on the
 * PaymentFragment and opens the Google Pay screen. Otherwise it hides the loading popup and shows
 * a card-not-supported error dialog. Failures while creating or starting the component are logged
 * and reported with a short generic error toast.
 */
package app.callbacks2;

import app.di2.Checks;
import android.os.Bundle;
import android.widget.Toast;

import com.adyen.checkout.components.ComponentAvailableCallback;
import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.googlepay.GooglePayComponent;
import com.adyen.checkout.googlepay.GooglePayConfiguration;
import com.app.tgtg.R;

import app.ui.DialogFragmentHost;
import app.ui.LoadingPopupWindow;
import logging.Logger;

public final class GooglePayAvailabilityCallback implements ComponentAvailableCallback {
    public final PaymentFragment fragment;

    public GooglePayAvailabilityCallback(PaymentFragment paymentFragment) {
        this.fragment = paymentFragment;
    }

    @Override
    public final void onAvailabilityResult(boolean z, PaymentMethod paymentMethod, Configuration configuration) {
        PaymentFragment paymentFragment = this.fragment;
        // The cast lets null through, and a null configuration takes the same error branch as an
        // unavailable result.
        GooglePayConfiguration googlePayConfiguration = (GooglePayConfiguration) configuration;
        PaymentFragment.Companion companion = PaymentFragment.Companion;
        Checks.checkParameter(paymentFragment, "this$0");
        Checks.checkParameter(paymentMethod, "paymentMethod");
        if (z && googlePayConfiguration != null) {
            try {
                GooglePayComponent googlePayComponent = GooglePayComponent.PROVIDER.get(paymentFragment.requireActivity(), paymentMethod, googlePayConfiguration);
                // The component is stored on the fragment before the screen is started; 1245 is
                // the request code handed to startGooglePayScreen.
                paymentFragment.googlePayComponent = googlePayComponent;
                Checks.checkNotNull(googlePayComponent);
                googlePayComponent.startGooglePayScreen(paymentFragment.requireActivity(), 1245);
            } catch (Exception e) {
                Logger.INSTANCE.logError(e);
                // The toast is shown only while the fragment still has a context, because
                // requireContext throws when the fragment is detached.
                if (paymentFragment.getContext() != null) {
                    Toast.makeText(paymentFragment.requireContext(), R.string.generic_err_undefined_error, 0).show();
                }
            }
        } else {
            // Title and message are passed as string resource ids under the keys title and
            // message. The dialog is then added to the child fragment manager with the tag
            // error_view.
            Bundle bundle = new Bundle();
            bundle.putInt("title", R.string.payment_error_title_card_not_supported);
            bundle.putInt("message", R.string.payment_error_description_card_not_supported);
            LoadingPopupWindow loadingPopupWindow = paymentFragment.loadingPopup;
            if (loadingPopupWindow != null) {
                loadingPopupWindow.dismissLoading();
            }
            DialogFragmentHost dialogFragmentHost = new DialogFragmentHost();
            dialogFragmentHost.setArguments(bundle);
            dialogFragmentHost.show(paymentFragment.getChildFragmentManager(), "error_view");
        }
    }
}
