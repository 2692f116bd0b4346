/*
 * Restyles and refills the status label of an order status view when an animation ends, then fades
 * it back in. The style is bold red for an unredeemed order and bold black for any other state,
 * null included. The fade runs from whatever alpha the label has up to 1.
 */
package app.order.reminder;

import app.di2.Checks;
import android.animation.Animator;
import android.widget.TextView;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.order.OrderState;

import functions.ValueConsumer;
import androidx.core.widget.TextViewCompat;

public final class OrderStatusConsumer implements ValueConsumer {
    public final OrderState state;
    public final OrderStatusView owner;
    public final String text;

    public OrderStatusConsumer(OrderStatusView orderStatusView, OrderState orderState, String str) {
        this.owner = orderStatusView;
        this.state = orderState;
        this.text = str;
    }

    @Override
    public final void accept(Object obj) {
        Animator animator = (Animator) obj;
        Checks.requireNonNullParameter(this.owner, "this$0");
        Checks.requireNonNullParameter(this.text, "$text");
        TextViewCompat.setTextAppearance((TextView) this.owner.findCachedView(R.id.tvStatus), this.state == OrderState.UNREDEEMED ? R.style.body_bold_red : R.style.body_bold_black);
        ((TextView) this.owner.findCachedView(R.id.tvStatus)).setText(this.text);
        ((TextView) this.owner.findCachedView(R.id.tvStatus)).animate().alpha(1.0f);
    }
}
