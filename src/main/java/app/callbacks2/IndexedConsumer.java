/*
 * Holds a target object and a step value. On accept it casts the target according to type, and the
 * Animator it receives is not otherwise used.
 */
package app.callbacks2;

import app.di2.Checks;
import android.animation.Animator;

import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity;

import androidx.core.util.Consumer;

/**
 * Consumer of an animator end that records a step index. Type 0 is for EmbeddedCheckoutFragment; any other
 * value is for HowDoesItWorkActivity.
 */
public final class IndexedConsumer implements Consumer {
    // Selects which callback body runs.
    public final int type;
    /**
     * Holds either an EmbeddedCheckoutFragment or a HowDoesItWorkActivity; if it does not match
     * type, accept fails with a ClassCastException.
     */
    public final Object target;
    /**
     * Step number written to the target when the animation ends.
     */
    public final int value;

    /**
     * Argument order differs from field order: the target comes first, then the step value, then
     * the type. ViewSwapConsumer, for example, passes the fragment, its step and 0.
     */
    public IndexedConsumer(Object obj, int i, int i2) {
        this.type = i2;
        this.target = obj;
        this.value = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                EmbeddedCheckoutFragment checkoutFragment = (EmbeddedCheckoutFragment) this.target;
                int i = this.value;
                Animator animator = (Animator) obj;
                EmbeddedCheckoutFragment.Companion companion = EmbeddedCheckoutFragment.Companion;
                Checks.checkParameter(checkoutFragment, "this$0");
                // The step is stored on the fragment first, and that same field is then reported
                // to the view model, so both hold the same value.
                checkoutFragment.curStep = i;
                checkoutFragment.getViewModel().onStepChanged(checkoutFragment.curStep);
                return;
            default:
                HowDoesItWorkActivity howDoesItWorkActivity = (HowDoesItWorkActivity) this.target;
                int i2 = this.value;
                Animator animator2 = (Animator) obj;
                int i3 = HowDoesItWorkActivity.INITIAL_STEP;
                Checks.checkParameter(howDoesItWorkActivity, "this$0");
                // The animating flag is cleared before the step is set.
                howDoesItWorkActivity.setAnimating(false);
                howDoesItWorkActivity.setCurrentStep(i2);
                return;
        }
    }
}
