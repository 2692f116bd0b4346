package app.order.reminder;

import android.animation.Animator;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.tgtg.R;

import functions.ValueConsumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Animation-end callbacks chosen by kind. With 0, the OrderStatusView status text is replaced and
 * faded back in. With any other value, an InputContainerView field is made focusable again and
 * follow-up actions are scheduled.
 */
public final class AnimatorTextConsumer implements ValueConsumer {
    public final ViewGroup group;
    public final int kind;
    public final Object text;

    public AnimatorTextConsumer(ViewGroup viewGroup, Object obj, int i) {
        this.kind = i;
        this.group = viewGroup;
        this.text = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                OrderStatusView orderStatusView = (OrderStatusView) this.group;
                String str = (String) this.text;
                Animator animator = (Animator) obj;
                Intrinsics.checkNotNullParameter(orderStatusView, "this$0");
                Intrinsics.checkNotNullParameter(str, "$text");
                ((TextView) orderStatusView.findCachedView(R.id.tvStatus)).setText(str);
                ((TextView) orderStatusView.findCachedView(R.id.tvStatus)).animate().alpha(1.0f);
                return;
            default:
                // InputContainerView (and its ViewActionRunnable follow-up) is defined nowhere and
                // no caller constructs this class with another kind: refused.
                throw new UnsupportedOperationException("AnimatorTextConsumer kind " + this.kind);
        }
    }
}
