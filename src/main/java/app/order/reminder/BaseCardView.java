package app.order.reminder;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.widget.FrameLayout;

import com.app.tgtg.model.remote.Order;

/**
 * A card of the order screen (status, reminder, ...) that shows one order. The screen hands the
 * order in with setupView; each card draws it in bindOrder (or bind).
 */
public abstract class BaseCardView extends FrameLayout {
    private Order order;

    public BaseCardView(Context context) {
        super(context);
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    /** Keeps the order; cards that draw it override this. */
    public void bind(Order order) {
        setOrder(order);
    }

    /** Draws the order; by default keeps it through bind. */
    public void bindOrder(Order order) {
        bind(order);
    }

    /**
     * Shows [order] on the card; with animate the card fades in after drawing it. The fade is an
     * ObjectAnimator, not animate(): a ViewPropertyAnimator marks the card transient, and the order
     * screen's list cancels it (at alpha 0) when it recycles the card for its new layout manager.
     */
    public void setupView(Order order, boolean animate) {
        bindOrder(order);
        if (animate) {
            setAlpha(0f);
            ObjectAnimator.ofFloat(this, ALPHA, 1f).setDuration(250).start();
        }
    }
}
