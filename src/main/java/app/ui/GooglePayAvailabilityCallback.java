package app.ui;

import com.adyen.checkout.components.ComponentAvailableCallback;
import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.googlepay.GooglePayConfiguration;
import com.app.tgtg.model.remote.payment.PaymentMethods;

import kotlin.jvm.internal.Intrinsics;
import consumers.ValueConsumer;

public final class GooglePayAvailabilityCallback implements ComponentAvailableCallback {
    public final CheckoutOverviewFragment fragment;
    public final PaymentMethods paymentMethods;
    public final ValueConsumer googlePayConsumer;

    public GooglePayAvailabilityCallback(CheckoutOverviewFragment checkoutOverviewFragment, PaymentMethods paymentMethods, ValueConsumer valueConsumer) {
        this.fragment = checkoutOverviewFragment;
        this.paymentMethods = paymentMethods;
        this.googlePayConsumer = valueConsumer;
    }

    @Override // com.adyen.checkout.components.ComponentAvailableCallback
    public final void onAvailabilityResult(boolean z, PaymentMethod paymentMethod, Configuration configuration) {
        CheckoutOverviewFragment fragment = this.fragment;
        PaymentMethods paymentMethods = this.paymentMethods;
        ValueConsumer googlePayConsumer = this.googlePayConsumer;
        GooglePayConfiguration googlePayConfiguration = (GooglePayConfiguration) configuration;
        int staticId = CheckoutOverviewFragment.STATIC_ID;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(googlePayConsumer, "$googlePayConsumer");
        // A null paymentMethod throws here, before the view model or consumer is touched.
        Intrinsics.checkNotNullParameter(paymentMethod, "$noName_1");
        // Payment methods are stored on the view model only when Google Pay is available. On
        // false, the previous value is left as is.
        if (z) {
            fragment.getViewModel().paymentMethods = paymentMethods;
        }
        // The consumer is told in both cases and runs after the view model update, so when z is
        // true it can read the new methods.
        googlePayConsumer.accept(z);
    }
}
