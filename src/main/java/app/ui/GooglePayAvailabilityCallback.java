/*
 * Receives Adyen's answer on whether Google Pay is available and passes it on. When it is
 * available, the payment methods captured at construction are stored on the checkout fragment's
 * view model first. When it is not, the view model is left unchanged. The consumer receives the
 * boolean in both cases.
 */
package app.ui;

import app.di2.Checks;
import com.adyen.checkout.components.ComponentAvailableCallback;
import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.googlepay.GooglePayConfiguration;
import com.app.tgtg.model.remote.payment.PaymentMethods;

import androidx.core.util.Consumer;

public final class GooglePayAvailabilityCallback implements ComponentAvailableCallback<GooglePayConfiguration> {
    public final CheckoutOverviewFragment fragment;
    public final PaymentMethods paymentMethods;
    public final Consumer<? super Boolean> googlePayConsumer;

    public GooglePayAvailabilityCallback(CheckoutOverviewFragment checkoutOverviewFragment, PaymentMethods paymentMethods, Consumer<? super Boolean> valueConsumer) {
        this.fragment = checkoutOverviewFragment;
        this.paymentMethods = paymentMethods;
        this.googlePayConsumer = valueConsumer;
    }

    @Override // com.adyen.checkout.components.ComponentAvailableCallback
    public final void onAvailabilityResult(boolean z, PaymentMethod paymentMethod, GooglePayConfiguration configuration) {
        CheckoutOverviewFragment fragment = this.fragment;
        PaymentMethods paymentMethods = this.paymentMethods;
        Consumer<? super Boolean> googlePayConsumer = this.googlePayConsumer;
        GooglePayConfiguration googlePayConfiguration = (GooglePayConfiguration) configuration;
        Checks.checkNotNullParameter(fragment, "this$0");
        Checks.checkNotNullParameter(googlePayConsumer, "$googlePayConsumer");
        // A null payment method from the callback is rejected here, before the consumer is
        // reached.
        Checks.checkNotNullParameter(paymentMethod, "$noName_1");
        if (z) {
            // Storing the methods before accept means a consumer that reacts to true already finds
            // them on the view model.
            fragment.getViewModel().paymentMethods = paymentMethods;
        }
        googlePayConsumer.accept(z);
    }
}
