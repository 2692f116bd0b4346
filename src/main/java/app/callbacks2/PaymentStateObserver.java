/*
 * Observes payment component output for the PaymentFragment, with type choosing which kind. Type 0
 * turns a valid Google Pay state into an authorization request sent through the fragment's
 * submitAuthorization. Type 1 sends action-component details to the payment view model's authorize
 * for a further authorization of the current payment. Any other value keeps the pay button in step
 * with a generic component state and sends nothing itself.
 */
package app.callbacks2;

import app.di2.Checks;
import android.widget.Button;
import android.widget.Toast;

import com.adyen.checkout.components.ActionComponentData;
import com.adyen.checkout.components.GenericComponentState;
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails;
import com.adyen.checkout.core.model.ModelObject;
import com.adyen.checkout.googlepay.GooglePayComponentState;
import com.app.tgtg.R;
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel;
import com.app.tgtg.model.remote.order.AuthorizationPayload;
import com.app.tgtg.model.remote.payment.PaymentMethods;
import com.app.tgtg.model.remote.payment.PaymentType;

import app.ui.LoadingPopupWindow;
import app.databinding.PaymentBinding;
import extensions.ViewExtensions;

import androidx.lifecycle.Observer;

public final class PaymentStateObserver implements Observer {
    // Selects which callback body runs.
    public final int type;
    public final PaymentFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                PaymentFragment paymentFragment = this.fragment;
                GooglePayComponentState googlePayComponentState = (GooglePayComponentState) obj;
                PaymentFragment.Companion companion = PaymentFragment.Companion;
                Checks.checkParameter(paymentFragment, "this$0");
                // Null or invalid states are ignored, so no request is sent until Google Pay
                // reports valid data.
                if (googlePayComponentState != null && googlePayComponentState.isValid()) {
                    PaymentMethodDetails paymentMethod = googlePayComponentState.getData().getPaymentMethod();
                    Checks.checkNotNull(paymentMethod);
                    ModelObject.Serializer<PaymentMethodDetails> serializer = PaymentMethodDetails.SERIALIZER;
                    // The payment method details are serialized to a JSON string and sent as the
                    // payload body. The payload is labelled adyenAuthorizationPayload and tagged
                    // with the payment type's enum name.
                    String jSONObject = serializer.serialize(paymentMethod).toString();
                    Checks.checkExpression(jSONObject, "SERIALIZER.serialize(it.…              .toString()");
                    PaymentMethods paymentMethods = paymentFragment.getCheckoutViewModel().paymentMethods;
                    // Both the payment methods and their type must already be loaded, or the check
                    // fails here.
                    Checks.checkNotNull(paymentMethods);
                    PaymentType paymentType = paymentMethods.getPaymentType();
                    Checks.checkNotNull(paymentType);
                    paymentFragment.submitAuthorization(new AuthorizationPayload(null, null, false, paymentType.name(), "adyenAuthorizationPayload", jSONObject, null, null, null, null, null));
                    paymentFragment.showLoading();
                    return;
                }
                return;
            case 1:
                PaymentFragment paymentFragment2 = this.fragment;
                ActionComponentData actionComponentData = (ActionComponentData) obj;
                PaymentFragment.Companion companion2 = PaymentFragment.Companion;
                Checks.checkParameter(paymentFragment2, "this$0");
                // Without a payment id there is nothing to authorize against, so the loading popup
                // is dismissed and a short generic error toast is shown instead.
                if (paymentFragment2.getPaymentViewModel().getPaymentId() == null) {
                    LoadingPopupWindow loadingPopupWindow = paymentFragment2.loadingPopup;
                    if (loadingPopupWindow != null) {
                        loadingPopupWindow.dismissLoading();
                    }
                    Toast.makeText(paymentFragment2.requireContext(), R.string.generic_err_undefined_error, 0).show();
                    return;
                }
                PaymentViewModel paymentViewModel = paymentFragment2.getPaymentViewModel();
                String paymentId = paymentFragment2.getPaymentViewModel().getPaymentId();
                Checks.checkNotNull(paymentId);
                // String.valueOf turns null details into the text "null" instead of failing.
                String details = String.valueOf(actionComponentData.getDetails());
                // The follow-up payload carries the save-payment flag, the details text and the
                // action's payment data, and is sent under the provider name ADYEN.
                paymentViewModel.authorize(paymentId, "ADYEN", new AuthorizationPayload(null, null, paymentFragment2.getPaymentViewModel().savePaymentMethod, null, "adyenAdditionalAuthorizationPayload", null, details, actionComponentData.getPaymentData(), null, null, null));
                return;
            default:
                PaymentFragment paymentFragment3 = this.fragment;
                GenericComponentState genericComponentState = (GenericComponentState) obj;
                PaymentFragment.Companion companion3 = PaymentFragment.Companion;
                Checks.checkParameter(paymentFragment3, "this$0");
                // The binding is touched only while the view exists. Each new state enables or
                // disables the pay button and replaces its click handler with one bound to that
                // state.
                if (paymentFragment3.getView() != null) {
                    PaymentBinding paymentBinding = paymentFragment3.binding;
                    Checks.checkNotNull(paymentBinding);
                    paymentBinding.btnPay.setEnabled(genericComponentState.isValid());
                    PaymentBinding paymentBinding2 = paymentFragment3.binding;
                    Checks.checkNotNull(paymentBinding2);
                    Button button = paymentBinding2.btnPay;
                    Checks.checkExpression(button, "binding.btnPay");
                    ViewExtensions.onClick(button, new GenericCardClick(paymentFragment3, genericComponentState));
                    return;
                }
                return;
        }
    }

    /**
     * The fragment comes first and the type second.
     */
    public PaymentStateObserver(PaymentFragment paymentFragment, int i) {
        this.type = i;
        this.fragment = paymentFragment;
    }
}
