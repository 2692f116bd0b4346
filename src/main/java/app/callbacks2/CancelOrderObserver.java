package app.callbacks2;

import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.order.AbortState;

import java.util.ArrayList;

import app.adapters.PaymentMethodsAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.ui.LoadingOverlay;
import app.databinding.FilterScreenBinding;
import app.view.animation.TransitionRunner;
import app.view.animation.ViewTransition;
import tuples.ValuePair;

/**
 * Kind 0 handles the result of removing a payment method, given as a (success, position) pair. Any
 * other kind handles an order abort state.
 */
public final class CancelOrderObserver implements Observer {
    public final int kind;
    public final CheckoutFragment owner;

    @Override
    public final void onChanged(Object obj) {
        int mode = this.kind;
        CheckoutFragment checkoutFragment = this.owner;
        switch (mode) {
            case 0:
                ValuePair result = (ValuePair) obj;
                CheckoutFragment.Companion companion = CheckoutFragment.Companion;
                Intrinsics.checkNotNullParameter(checkoutFragment, "this$0");
                if (((Boolean) result.first).booleanValue()) {
                    FilterScreenBinding binding = checkoutFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // Started before the adapter change so the row removal is animated. The
                    // transitions are ended below once the list is updated.
                    TransitionRunner.beginDelayedTransition(binding.overlayContainer, null);
                    PaymentMethodsAdapter adapter = checkoutFragment.paymentAdapter;
                    if (adapter != null) {
                        int intValue = ((Number) result.second).intValue();
                        // A position of 1 or more drops a single row.
                        if (intValue >= 1) {
                            adapter.items.remove(intValue);
                            adapter.notifyItemRemoved(intValue);
                        } else if (adapter.items.get(intValue + 1).getItemType() == 1) {
                            adapter.items.remove(1);
                            adapter.items.remove(0);
                            adapter.notifyItemRangeRemoved(0, 2);
                        } else {
                            adapter.items.remove(intValue);
                            adapter.notifyItemRemoved(intValue);
                        }
                    }
                    FilterScreenBinding binding2 = checkoutFragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    FrameLayout frameLayout2 = binding2.overlayContainer;
                    // end any transitions still running on the container
                    TransitionRunner.pendingRoots.remove(frameLayout2);
                    ArrayList arrayList = (ArrayList) TransitionRunner.getRunningTransitions().getOrDefault(frameLayout2, null);
                    if (arrayList != null && !arrayList.isEmpty()) {
                        // The transitions are ended from a copy, last to first, so changes to the
                        // running list during the loop do not disturb it.
                        ArrayList arrayList2 = new ArrayList<>(arrayList);
                        int size = arrayList2.size();
                        while (true) {
                            size--;
                            if (size < 0) {
                                break;
                            } else {
                                ((ViewTransition) arrayList2.get(size)).forceToEnd(frameLayout2);
                            }
                        }
                    }
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(checkoutFragment.requireContext(), checkoutFragment.getString(R.string.payment_methods_toast_unknown_error), 0).show();
                }
                return;
            default:
                AbortState abortState = (AbortState) obj;
                CheckoutFragment.Companion companion2 = CheckoutFragment.Companion;
                Intrinsics.checkNotNullParameter(checkoutFragment, "this$0");
                LoadingOverlay loadingOverlay = checkoutFragment.loadingDialog;
                if (loadingOverlay != null) {
                    loadingOverlay.dismissLoading();
                }
                // Popups appear only while isReserving is set. The flag is cleared after the first
                // abort state, so later states only dismiss the loading overlay.
                if (checkoutFragment.isReserving) {
                    // A null state maps to -1, which shows no popup but still clears the flag.
                    int i2 = abortState == null ? -1 : CheckoutFragment.WhenMappings.$EnumSwitchMapping$1[abortState.ordinal()];
                    if (i2 == 1) {
                        checkoutFragment.showOrderCanceledPopup();
                    } else if (i2 == 2) {
                        checkoutFragment.showErrorPopup(R.string.cancel_order_error_already_cancelled);
                    } else if (i2 == 3) {
                        checkoutFragment.showErrorPopup(R.string.cancel_order_error_deadline_exceeded);
                    }
                    checkoutFragment.isReserving = false;
                }
                return;
        }
    }

    public CancelOrderObserver(CheckoutFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
