package app.ui;

import android.animation.Animator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import consumers.ValueConsumer;
import functions.NoArgFunction;

public final class AnimatorEndConsumer implements ValueConsumer {
    public final FeedbackBottomSheet sheet;
    public final NoArgFunction onEnd;

    public AnimatorEndConsumer(FeedbackBottomSheet feedbackBottomSheet, NoArgFunction noArgFunction) {
        this.sheet = feedbackBottomSheet;
        this.onEnd = noArgFunction;
    }

    @Override // consumers.ValueConsumer
    public final void accept(Object obj) {
        FeedbackBottomSheet sheet = this.sheet;
        NoArgFunction onEnd = this.onEnd;
        Animator animator = (Animator) obj;
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        Intrinsics.checkNotNullParameter(onEnd, "$onEnd");
        // Requires the sheet's binding to be set when the animation ends.
        View root = sheet.binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // onEnd is not invoked here. It is handed to a global-layout listener on the sheet root.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new RootLayoutListener(root, sheet, onEnd));
    }
}
