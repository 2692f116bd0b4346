/*
 * Plays a short pulse on a view. It scales from 1.0 up to 1.3 with an overshoot over 250 ms, then
 * back to 1.0 with acceleration over 100 ms. When the whole set ends, it runs a ViewEndAction on
 * the view.
 */
package app.ui;

import app.di2.Checks;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.app.tgtg.customview.FavoriteIconView;

import utils.AnimatorEndListenerAdapter;
import app.discover2.ExpandHeightOrScaleListener;
import app.startup.ViewEndAction;

public final class FavoriteAnimationRunnable implements Runnable {
    /**
     * Peak scale, fixed at 1.3 by the constructor; both animators use it, so the second starts
     * exactly where the first stops.
     */
    public final float scale;
    public final View view;

    public FavoriteAnimationRunnable(View view) {
        this.scale = 1.3F;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        float scale = this.scale;
        View view = this.view;
        int staticId = FavoriteIconView.STATIC_ID;
        Checks.checkNotNullParameter(view, "$view");
        ValueAnimator animator = ValueAnimator.ofFloat(1.0F, scale);
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(250L);
        animator.addUpdateListener(new ExpandHeightOrScaleListener(view, 1));
        ValueAnimator animator2 = ValueAnimator.ofFloat(scale, 1.0F);
        animator2.setInterpolator(new AccelerateInterpolator());
        animator2.setDuration(100L);
        animator2.addUpdateListener(new ExpandHeightOrScaleListener(view, 1));
        AnimatorSet set = new AnimatorSet();
        // before() chains the two animators, so the shrink only starts after the grow finishes;
        // the pulse lasts 350 ms in total.
        set.play(animator).before(animator2);
        AnimatorEndListenerAdapter listener = new AnimatorEndListenerAdapter();
        // The end action is attached to the set, not to either animator, so it runs once after
        // both halves.
        listener.onEnd = new ViewEndAction(view, 6);
        set.addListener(listener);
        set.start();
    }
}
