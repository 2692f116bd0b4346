/*
 * Reacts to each new card component state by enabling the pay button only when that state is
 * valid. It also rebinds the button's click to a CardZipcodeClick built from the latest state, the
 * card component and the store-card flag. Both steps run only while the fragment has a view, so
 * the binding is touched only then.
 */
package app.callbacks2;

import app.di2.Checks;
import android.widget.Button;

import com.adyen.checkout.card.CardComponent;
import com.adyen.checkout.card.CardComponentState;

import app.databinding.PaymentBinding;
import extensions.ViewExtensions;

import androidx.lifecycle.Observer;

public final class CardStateObserver implements Observer {
    public final PaymentFragment fragment;
    public final CardComponent cardComponent;
    public final boolean storeCard;

    public CardStateObserver(PaymentFragment paymentFragment, CardComponent cardComponent, boolean z) {
        this.fragment = paymentFragment;
        this.cardComponent = cardComponent;
        this.storeCard = z;
    }

    @Override
    public final void onChanged(Object obj) {
        PaymentFragment parentFragment = this.fragment;
        CardComponent cardComponent = this.cardComponent;
        boolean z = this.storeCard;
        CardComponentState cardComponentState = (CardComponentState) obj;
        PaymentFragment.Companion companion = PaymentFragment.Companion;
        Checks.checkParameter(parentFragment, "this$0");
        Checks.checkParameter(cardComponent, "$cardComponent");
        // The click handler is replaced on every state change, so a tap always acts on the most
        // recent state and not on the one seen when the observer was registered.
        if (parentFragment.getView() != null) {
            PaymentBinding paymentBinding = parentFragment.binding;
            Checks.checkNotNull(paymentBinding);
            paymentBinding.btnPay.setEnabled(cardComponentState.isValid());
            PaymentBinding paymentBinding2 = parentFragment.binding;
            Checks.checkNotNull(paymentBinding2);
            Button button = paymentBinding2.btnPay;
            Checks.checkExpression(button, "binding.btnPay");
            ViewExtensions.onClick(button, new CardZipcodeClick(parentFragment, cardComponentState, cardComponent, z));
        }
    }
}
