/*
 * LiveData observer for EmbeddedCheckoutFragment whose kind picks the handler. Kind 0 takes a Pair
 * of success flag and list position and removes that payment-method row from the adapter under a
 * transition, or shows an error toast on failure. Any other kind takes an AbortState, hides the
 * loading dialog and, while a reservation is in progress, shows the matching cancel popup.
 */
package app.callbacks2;

import app.di2.Checks;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.order.AbortState;

import java.util.ArrayList;

import app.adapters.PaymentMethodsAdapter;
import app.ui.LoadingPopupWindow;
import app.databinding.FilterScreenBinding;
import android.transition.TransitionManager;
import kotlin.Pair;

public final class CancelOrderObserver implements Observer {
    /**
     * 0 picks the row-removal handler; any other value picks the abort-state handler.
     */
    public final int kind;
    public final EmbeddedCheckoutFragment owner;

    @Override
    public final void onChanged(Object obj) {
        int mode = this.kind;
        EmbeddedCheckoutFragment checkoutFragment = this.owner;
        switch (mode) {
            case 0:
                Pair result = (Pair) obj;
                EmbeddedCheckoutFragment.Companion companion = EmbeddedCheckoutFragment.Companion;
                Checks.checkNotNullParameter(checkoutFragment, "this$0");
                if (((Boolean) result.getFirst()).booleanValue()) {
                    FilterScreenBinding binding = checkoutFragment.binding;
                    Checks.checkNotNull(binding);
                    // end any transitions still running on the container (the framework drops the
                    // pending root and ends the running transitions from a copy, last to first)
                    TransitionManager.endTransitions(binding.overlayContainer);
                    // Started before the adapter change so the row removal is animated.
                    TransitionManager.beginDelayedTransition(binding.overlayContainer, null);
                    PaymentMethodsAdapter adapter = checkoutFragment.paymentAdapter;
                    if (adapter != null) {
                        int intValue = ((Number) result.getSecond()).intValue();
                        // Rows at position 1 or later are removed on their own.
                        if (intValue >= 1) {
                            adapter.items.remove(intValue);
                            adapter.notifyItemRemoved(intValue);
                        } else if (adapter.items.get(intValue + 1).getItemType() == 1) {
                            // Index 1 is removed before 0 so the first removal does not shift the
                            // second one's target.
                            adapter.items.remove(1);
                            adapter.items.remove(0);
                            adapter.notifyItemRangeRemoved(0, 2);
                        } else {
                            adapter.items.remove(intValue);
                            adapter.notifyItemRemoved(intValue);
                        }
                    }
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(checkoutFragment.requireContext(), checkoutFragment.getString(R.string.payment_methods_toast_unknown_error), 0).show();
                }
                return;
            default:
                AbortState abortState = (AbortState) obj;
                EmbeddedCheckoutFragment.Companion companion2 = EmbeddedCheckoutFragment.Companion;
                Checks.checkNotNullParameter(checkoutFragment, "this$0");
                LoadingPopupWindow loadingOverlay = checkoutFragment.loadingDialog;
                // Dismissed before the reserving check, so the loader goes away even when no popup
                // follows.
                if (loadingOverlay != null) {
                    loadingOverlay.dismissLoading();
                }
                if (checkoutFragment.isReserving) {
                    // Maps the state to a case: null to -1, CANCELLED 1, ALREADY_CANCELLED 2,
                    // DEADLINE_EXCEEDED 3, anything else 0; -1 and 0 show no popup.
                    int i2 = abortState == null ? -1 : abortState == AbortState.CANCELLED ? 1 : abortState == AbortState.ALREADY_CANCELLED ? 2
                            : abortState == AbortState.DEADLINE_EXCEEDED ? 3 : 0;
                    if (i2 == 1) {
                        checkoutFragment.showOrderCanceledPopup();
                    } else if (i2 == 2) {
                        checkoutFragment.showErrorPopup(R.string.cancel_order_error_already_cancelled);
                    } else if (i2 == 3) {
                        checkoutFragment.showErrorPopup(R.string.cancel_order_error_deadline_exceeded);
                    }
                    // Cleared whatever the state, so a later abort result only hides the loader.
                    checkoutFragment.isReserving = false;
                }
                return;
        }
    }

    public CancelOrderObserver(EmbeddedCheckoutFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
