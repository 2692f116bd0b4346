/*
 * Reacts to an animation ending by adding a global-layout listener to the feedback sheet's root
 * view. The listener gets the root, the sheet and the onEnd callback, so the remaining work runs
 * on the next layout pass.
 */
package app.ui;

import app.di2.Checks;
import android.animation.Animator;
import android.view.View;

import functions.ValueConsumer;
import kotlin.jvm.functions.Function0;

public final class AnimatorEndConsumer implements ValueConsumer {
    public final FeedbackBottomSheet sheet;
    public final Function0 onEnd;

    public AnimatorEndConsumer(FeedbackBottomSheet feedbackBottomSheet, Function0 noArgFunction) {
        this.sheet = feedbackBottomSheet;
        this.onEnd = noArgFunction;
    }

    @Override // consumers.ValueConsumer
    public final void accept(Object obj) {
        FeedbackBottomSheet sheet = this.sheet;
        Function0 onEnd = this.onEnd;
        // The cast throws ClassCastException if this consumer receives anything other than an
        // Animator.
        Animator animator = (Animator) obj;
        Checks.checkNotNullParameter(sheet, "this$0");
        Checks.checkNotNullParameter(onEnd, "$onEnd");
        View root = sheet.getBinding().getRoot();
        Checks.checkNotNullExpressionValue(root, "binding.root");
        root.getViewTreeObserver().addOnGlobalLayoutListener(new FeedbackHeightListener(root, sheet, onEnd));
    }
}
