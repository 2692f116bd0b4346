/*
 * Receives the payment component's Google Pay availability check for the embedded checkout and
 * passes the answer on. When the method is available, the payment-method list is stored on the
 * checkout view model. In both cases the Boolean goes to the supplied consumer, so the caller
 * learns the outcome either way.
 */
package app.callbacks2;

import app.di2.Checks;
import com.adyen.checkout.components.ComponentAvailableCallback;
import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.googlepay.GooglePayConfiguration;
import com.app.tgtg.model.remote.payment.PaymentMethods;

import androidx.core.util.Consumer;

public final class PaymentMethodAvailabilityCallback implements ComponentAvailableCallback<GooglePayConfiguration> {
    public final EmbeddedCheckoutFragment fragment;
    public final PaymentMethods paymentMethods;
    public final Consumer<? super Boolean> googlePayConsumer;

    public PaymentMethodAvailabilityCallback(EmbeddedCheckoutFragment checkoutFragment, PaymentMethods paymentMethods, Consumer<? super Boolean> googlePayConsumer) {
        this.fragment = checkoutFragment;
        this.paymentMethods = paymentMethods;
        this.googlePayConsumer = googlePayConsumer;
    }

    @Override
    public final void onAvailabilityResult(boolean isAvailable, PaymentMethod paymentMethod, GooglePayConfiguration configuration) {
        EmbeddedCheckoutFragment checkoutFragment = this.fragment;
        PaymentMethods paymentMethods = this.paymentMethods;
        Consumer<? super Boolean> googlePayConsumer = this.googlePayConsumer;
        GooglePayConfiguration googlePayConfiguration = (GooglePayConfiguration) configuration;
        EmbeddedCheckoutFragment.Companion companion = EmbeddedCheckoutFragment.Companion;
        Checks.checkNotNullParameter(checkoutFragment, "this$0");
        Checks.checkNotNullParameter(googlePayConsumer, "$googlePayConsumer");
        Checks.checkNotNullParameter(paymentMethod, "$noName_1");
        // The list is stored before the consumer runs, so anything the consumer triggers already
        // sees it. When Google Pay is unavailable, the view model keeps whatever list it had
        // before.
        if (isAvailable) {
            checkoutFragment.getCheckoutViewModel().paymentMethods = paymentMethods;
        }
        googlePayConsumer.accept(isAvailable);
    }
}
