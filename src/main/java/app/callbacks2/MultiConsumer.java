/*
 * Bundles four unrelated callbacks behind one Consumer, each of which reads a target and an extra
 * argument and interprets the accepted value by type. Type 0 switches the checkout fragment
 * between its other-payment panel and its secondary buy button. Type 1 moves the location picker
 * to a picked location, and type 2 reveals the order redeem views after an animation ends. Every
 * other type chains the prompt view's reveal animations. The casts must match the type, or accept
 * fails with a ClassCastException.
 */
package app.callbacks2;

import app.di2.Checks;
import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.tgtg.R;
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.app.tgtg.activities.orderview.OrderRedeemer;
import com.app.tgtg.model.remote.item.LatLngInfo;

import app.databinding.FilterScreenBinding;
import app.drarefen.DrareFenView;
import app.drarefen.PromptAnimationCallback;
import androidx.core.util.Consumer;
import extensions.ViewExtensions;
import map.CameraUpdate;
import googlepay.GooglePayButtonBinding;
import order.CloseClickAction;
import order.OrderIdClickAction;
import order.RedeemerLayoutListener;
import utils.AnimatorEndListenerAdapter;

public final class MultiConsumer implements Consumer {
    // Selects which callback body runs.
    public final int type;
    /**
     * The object the callback acts on: the fragment, view model, activity or view that belongs to
     * the chosen type.
     */
    public final Object target;
    /**
     * Extra captured value: the buy-button text for type 0, a camera-update consumer for type 1,
     * and the order text for type 2. For other types it is the listener to detach from the
     * finished animator.
     */
    public final Object argument;

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                EmbeddedCheckoutFragment checkoutFragment = (EmbeddedCheckoutFragment) this.target;
                String str = (String) this.argument;
                Boolean booleanValue = (Boolean) obj;
                EmbeddedCheckoutFragment.Companion companion = EmbeddedCheckoutFragment.Companion;
                Checks.checkParameter(checkoutFragment, "this$0");
                Checks.checkParameter(str, "$stringNoNumber");
                Checks.checkExpression(booleanValue, "it");
                // True shows the other-payment views, hides the secondary button (GONE) and shows
                // the content panel. False shows the secondary section, hides the other-payment
                // views and puts the captured text on the buy button.
                if (booleanValue) {
                    checkoutFragment.setPaymentOtherVisible(true);
                    checkoutFragment.setSecondaryVisible(false);
                    View view = null;
                    // Each binding access is guarded, so a missing binding or content panel just
                    // skips that view instead of failing.
                    View button = checkoutFragment.binding != null ? checkoutFragment.binding.secondaryButton : null;
                    if (button != null) {
                        button.setVisibility(8);
                    }
                    FilterScreenBinding filterScreenBinding = checkoutFragment.binding;
                    GooglePayButtonBinding panelBinding;
                    if (!(filterScreenBinding == null || (panelBinding = filterScreenBinding.contentPanel) == null)) {
                        view = (RelativeLayout) panelBinding.root;
                    }
                    if (view != null) {
                        view.setVisibility(0);
                        return;
                    }
                    return;
                }
                checkoutFragment.setSecondaryVisible(true);
                checkoutFragment.setPaymentOtherVisible(false);
                checkoutFragment.setBuyButtonText(str);
                return;
            case 1:
                LocationPickerViewModel locationPickerViewModel = (LocationPickerViewModel) this.target;
                Consumer consumer = (Consumer) this.argument;
                LatLngInfo latLngInfo = (LatLngInfo) obj;
                Checks.checkParameter(locationPickerViewModel, "this$0");
                Checks.checkParameter(consumer, "$cameraUpdateConsumer");
                Checks.checkParameter(latLngInfo, "location");
                // The location is selected first, and only then is a CameraUpdate built around it
                // handed to the captured consumer.
                locationPickerViewModel.selectLocation(latLngInfo);
                consumer.accept(new CameraUpdate(latLngInfo, null, null, null, 14));
                return;
            case 2:
                OrderActivity orderActivity = (OrderActivity) this.target;
                String str2 = (String) this.argument;
                Animator animator = (Animator) obj;
                int i = OrderActivity.INITIAL_STATE;
                Checks.checkParameter(orderActivity, "this$0");
                Checks.checkParameter(str2, "$text");
                ImageView imageView = (ImageView) orderActivity.findCachedView(R.id.imClose);
                Checks.checkExpression(imageView, "imClose");
                // The close and order-id click handlers are bound here, once the animation has
                // ended.
                ViewExtensions.onClick(imageView, new CloseClickAction(orderActivity));
                TextView textView = (TextView) orderActivity.findCachedView(R.id.bigOrderIdRedeem);
                Checks.checkExpression(textView, "bigOrderIdRedeem");
                ViewExtensions.onClick(textView, new OrderIdClickAction(str2, orderActivity));
                ((LinearLayout) orderActivity.findCachedView(R.id.tapToCollectView)).setVisibility(8);
                TextView textView2 = (TextView) orderActivity.findCachedView(R.id.bigOrderIdRedeem);
                // Only the last four characters are shown; for example "ABC123456" has length 9,
                // so substring(5) gives "3456". A text of four characters or fewer is shown whole.
                // The click handler created above keeps the full text, because the text is
                // shortened only afterwards.
                if (str2.length() > 4) {
                    str2 = str2.substring(str2.length() - 4);
                    Checks.checkExpression(str2, "this as java.lang.String).substring(startIndex)");
                }
                textView2.setText(str2);
                // Each view is made transparent before it becomes visible and then fades to full
                // opacity over 250 ms, so it does not flash at full opacity first.
                RelativeLayout relativeLayout = (RelativeLayout) orderActivity.findCachedView(R.id.orderInfoView);
                relativeLayout.setAlpha(0.0f);
                relativeLayout.setVisibility(0);
                relativeLayout.animate().alpha(1.0f).setDuration(250L).start();
                OrderRedeemer orderRedeemer = (OrderRedeemer) orderActivity.findCachedView(R.id.orderRedeemer);
                orderRedeemer.setAlpha(0.0f);
                orderRedeemer.setVisibility(0);
                orderRedeemer.animate().alpha(1.0f).setDuration(250L).start();
                OrderRedeemer orderRedeemer2 = (OrderRedeemer) orderActivity.findCachedView(R.id.orderRedeemer);
                Checks.checkExpression(orderRedeemer2, "orderRedeemer");
                // The global-layout listener is registered after both fades have started and
                // receives both the redeemer and the activity.
                orderRedeemer2.getViewTreeObserver().addOnGlobalLayoutListener(new RedeemerLayoutListener(orderRedeemer2, orderActivity));
                return;
            default:
                DrareFenView drareFenView = (DrareFenView) this.target;
                AnimatorEndListenerAdapter animatorEndListenerAdapter = (AnimatorEndListenerAdapter) this.argument;
                Animator animator2 = (Animator) obj;
                // The title, body and action button fade in over 800 ms after an 800 ms delay. The
                // icon fades in over 200 ms after a 200 ms delay, so it appears first.
                drareFenView.binding.titleText.animate().alpha(1.0f).setDuration(800).setStartDelay(800).start();
                drareFenView.binding.bodyText.animate().alpha(1.0f).setDuration(800).setStartDelay(800).start();
                drareFenView.binding.actionButton.animate().alpha(1.0f).setDuration(800).setStartDelay(800).start();
                // Caps the animation view's progress at half way.
                drareFenView.binding.animationView.setMaxProgress(0.5f);
                AnimatorEndListenerAdapter listenerAdapter = new AnimatorEndListenerAdapter();
                drareFenView.binding.iconView.animate().alpha(1.0f).setDuration(200).setStartDelay(200).start();
                PromptAnimationCallback promptCallback = new PromptAnimationCallback(drareFenView, listenerAdapter, 0);
                // When the icon's scale-up ends, the PromptAnimationCallback receives the finished
                // animation. The adapter's onEnd is set before the adapter is attached as the
                // listener.
                listenerAdapter.onEnd = animation -> {
                    promptCallback.accept(animation);
                    return kotlin.Unit.INSTANCE;
                };
                drareFenView.binding.iconView.animate().scaleX(1.0f).setDuration(400).setListener(listenerAdapter).start();
                // Detaches the listener that delivered this callback from the finished animator,
                // so it does not fire again if that animator is reused.
                animator2.removeListener(animatorEndListenerAdapter);
                return;
        }
    }

    /**
     * Argument order is target, argument, then type.
     */
    public MultiConsumer(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }
}
