/*
 * Plays a pop on the star at index. The view scales up to a target that grows with the index,
 * springs past it, then shrinks back to normal size, and a listener then marks the star. The two
 * value animators are chained in one set, so the shrink starts only when the grow ends. The set's
 * end listener fires once both have finished.
 */
package app.order.reminder;

import app.di2.Checks;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import app.discover2.ExpandHeightOrScaleListener;
import app.discover.ViewAnimatorListener;
import app.listeners.SwitchConsumer;
import utils.AnimatorEndListenerAdapter;

public final class StarAnimationRunnable implements Runnable {
    public final int index;
    public final CardBottomSheetFragment host;

    public StarAnimationRunnable(int i, CardBottomSheetFragment cardBottomSheetFragment) {
        this.index = i;
        this.host = cardBottomSheetFragment;
    }

    @Override
    public final void run() {
        int i = this.index;
        CardBottomSheetFragment cardBottomSheetFragment = this.host;
        Checks.requireNonNullParameter(cardBottomSheetFragment, "this$0");
        // Target scale grows with the star's position: "1.0", "1.1", ...
        float parseFloat = Float.parseFloat(Checks.concat("1.", i));
        // index must lie within stars.
        Object obj = cardBottomSheetFragment.stars.get(i);
        Checks.requireNonNullValue(obj, "stars[x]");
        View view = (View) obj;
        ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{1.0f, parseFloat});
        ofFloat.setInterpolator(new OvershootInterpolator());
        ofFloat.setDuration(250);
        ofFloat.addUpdateListener(new ViewAnimatorListener(view, 1));
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(new float[]{parseFloat, 1.0f});
        ofFloat2.setInterpolator(new AccelerateInterpolator());
        ofFloat2.setDuration(100);
        ofFloat2.addUpdateListener(new ExpandHeightOrScaleListener(view, 1));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ofFloat).before(ofFloat2);
        AnimatorEndListenerAdapter animatorEndListenerAdapter = new AnimatorEndListenerAdapter();
        SwitchConsumer starSelected = new SwitchConsumer(view, 2);
        animatorEndListenerAdapter.onEnd = animator -> {
            starSelected.accept(animator);
            return kotlin.Unit.INSTANCE;
        };
        animatorSet.addListener(animatorEndListenerAdapter);
        animatorSet.start();
    }
}
