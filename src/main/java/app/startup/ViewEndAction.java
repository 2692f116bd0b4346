package app.startup;

import android.animation.Animator;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Animation end actions on a view, chosen by kind. Kind 6 (the favourite icon pulse of
 * app.ui.FavoriteAnimationRunnable): the pulse is over, so the icon is set back to its exact rest
 * scale.
 */
public final class ViewEndAction implements Function1<Animator, Unit> {
    public final View view;
    public final int kind;

    public ViewEndAction(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Animator animator) {
        if (kind != 6) {
            throw new IllegalArgumentException("Unknown ViewEndAction kind " + kind);
        }
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        return Unit.INSTANCE;
    }
}
