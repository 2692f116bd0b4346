/*
 * Swaps one checkout step's view for the next when an animation ends. The current view is removed
 * from layout, the next one fades in over 200 ms from transparent, and the bottom sheet is
 * re-expanded. After the fade, an IndexedConsumer of type 0 records the new step on the fragment
 * and its view model.
 */
package app.callbacks2;

import app.di2.Checks;
import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.util.Consumer;
import utils.AnimatorEndListenerAdapter;

public final class ViewSwapConsumer implements Consumer {
    public final View curView;
    public final View nextView;
    public final EmbeddedCheckoutFragment fragment;
    public final int step;

    public ViewSwapConsumer(View view, View view2, EmbeddedCheckoutFragment checkoutFragment, int i) {
        this.curView = view;
        this.nextView = view2;
        this.fragment = checkoutFragment;
        this.step = i;
    }

    @Override
    public final void accept(Object obj) {
        View view = this.curView;
        View view2 = this.nextView;
        EmbeddedCheckoutFragment checkoutFragment = this.fragment;
        int i = this.step;
        Animator animator = (Animator) obj;
        EmbeddedCheckoutFragment.Companion companion = EmbeddedCheckoutFragment.Companion;
        Checks.checkParameter(view, "$curView");
        Checks.checkParameter(view2, "$nextView");
        Checks.checkParameter(checkoutFragment, "this$0");
        // GONE rather than INVISIBLE means the old view stops taking space. The next view is made
        // transparent before it becomes visible, so it does not flash at full opacity.
        view.setVisibility(8);
        view2.setAlpha(0.0f);
        view2.setVisibility(0);
        BottomSheetBehavior<View> bottomSheetBehavior = checkoutFragment.bottomSheetBehavior;
        // The behavior may not be set yet, for example when the sheet view was not found on show;
        // the re-expand is then skipped.
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        ViewPropertyAnimator fadeIn = view2.animate().alpha(1.0f).setDuration(200);
        AnimatorEndListenerAdapter listenerAdapter = new AnimatorEndListenerAdapter();
        // The step is recorded only when the fade ends, not when the swap starts.
        IndexedConsumer onFadeEnd = new IndexedConsumer(checkoutFragment, i, 0);
        listenerAdapter.onEnd = animation -> { onFadeEnd.accept(animation); return kotlin.Unit.INSTANCE; };
        fadeIn.setListener(listenerAdapter).start();
    }
}
