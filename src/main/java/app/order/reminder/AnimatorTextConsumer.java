/*
 * Handles the end of an animation in one of two ways chosen by kind. Kind 0 puts new text in an
 * order status view's label and fades it in. Any other kind readies an input container's field for
 * use and detaches the listener that called it. The group and text arguments are cast per kind, so
 * a mismatched pair throws ClassCastException.
 */
package app.order.reminder;

import android.animation.Animator;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.tgtg.R;

import app.callbacks.ViewActionRunnable;
import app.callbacks2.DispatchRunnable;
import app.consumers.ValueConsumer;
import app.di2.Checks;
import app.utils.AnimatorEndListenerAdapter;
import app.widgets.InputContainerView;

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
                Checks.requireNonNullParameter(orderStatusView, "this$0");
                Checks.requireNonNullParameter(str, "$text");
                ((TextView) orderStatusView.findCachedView(R.id.tvStatus)).setText(str);
                ((TextView) orderStatusView.findCachedView(R.id.tvStatus)).animate().alpha(1.0f);
                return;
            default:
                ViewGroup viewGroup2 = this.group;
                AnimatorEndListenerAdapter animatorEndListenerAdapter = (AnimatorEndListenerAdapter) this.text;
                Animator animator2 = (Animator) obj;
                InputContainerView inputContainerView = (InputContainerView) viewGroup2;
                // The field is made focusable only once the animation has ended.
                inputContainerView.binding.inputField.setFocusable(true);
                inputContainerView.binding.inputField.setFocusableInTouchMode(true);
                // The handler binds to the calling thread's looper, so this must run on a looper
                // thread such as the main one. The runnable delayed 200 ms runs before the one
                // delayed 500 ms.
                Handler handler = new Handler();
                handler.postDelayed(new DispatchRunnable(inputContainerView, 5), 500);
                handler.postDelayed(new ViewActionRunnable(inputContainerView, 2), 200);
                // Removing the adapter means it fires only once, even if the same animator is
                // started again.
                animator2.removeListener(animatorEndListenerAdapter);
                return;
        }
    }
}
