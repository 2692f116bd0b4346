/*
 * Pulses the star at a given index in the rating sheet. It scales from 1.0 up to a peak over 300
 * ms with an overshoot, then back to 1.0 over 100 ms. When both halves finish, it runs a
 * ViewAction on the star. The peak comes from the index, so stars further along pulse larger.
 */
package app.ui;

import app.di2.Checks;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import utils.AnimatorEndListenerAdapter;
import app.actions.ViewAction;
import app.discover.ViewAnimatorListener;

public final class StarAnimationRunnable implements Runnable {
    public final int index;
    public final RatingBottomSheet sheet;

    public StarAnimationRunnable(int i, RatingBottomSheet ratingBottomSheet) {
        this.index = i;
        this.sheet = ratingBottomSheet;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int index = this.index;
        RatingBottomSheet sheet = this.sheet;
        Checks.checkNotNullParameter(sheet, "this$0");
        // Peak scale grows with the star position: 1.0, 1.1, 1.2, ...
        float parseFloat = Float.parseFloat(Checks.stringPlus("1.", index));
        // The same index selects the star, so it must fall within the stars list or get() throws.
        Object star = sheet.getStars().get(index);
        Checks.checkNotNullExpressionValue(star, "stars[x]");
        ImageView view = (ImageView) star;
        ValueAnimator animator = ValueAnimator.ofFloat(1.0F, parseFloat);
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(300L);
        animator.addUpdateListener(new ViewAnimatorListener(view, 2));
        ValueAnimator animator2 = ValueAnimator.ofFloat(parseFloat, 1.0F);
        animator2.setInterpolator(new AccelerateInterpolator());
        animator2.setDuration(100L);
        animator2.addUpdateListener(new ViewAnimatorListener(view, 2));
        AnimatorSet set = new AnimatorSet();
        // before() starts the shrink only after the grow ends, 400 ms in all; the end action is on
        // the set, so it runs once after both.
        set.play(animator).before(animator2);
        AnimatorEndListenerAdapter listener = new AnimatorEndListenerAdapter();
        listener.onEnd = new ViewAction(view, 8);
        set.addListener(listener);
        set.start();
    }
}
