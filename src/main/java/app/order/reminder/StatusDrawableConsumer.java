/*
 * After an animation ends, puts a new drawable in an order status view's icon and fades the icon
 * back to full opacity. The drawable is set before the fade starts, so the icon that fades in is
 * the new one; a null drawable clears the icon.
 */
package app.order.reminder;

import app.di2.Checks;
import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.app.tgtg.R;

import functions.ValueConsumer;

public final class StatusDrawableConsumer implements ValueConsumer {
    public final Drawable drawable;
    public final OrderStatusView owner;

    public StatusDrawableConsumer(OrderStatusView orderStatusView, Drawable drawable2) {
        this.owner = orderStatusView;
        this.drawable = drawable2;
    }

    @Override
    public final void accept(Object obj) {
        Animator animator = (Animator) obj;
        Checks.requireNonNullParameter(this.owner, "this$0");
        ((ImageView) this.owner.findCachedView(R.id.imStatus)).setImageDrawable(this.drawable);
        ((ImageView) this.owner.findCachedView(R.id.imStatus)).animate().alpha(1.0f);
    }
}
