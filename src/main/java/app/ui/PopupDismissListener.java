/*
 * Runs when the confirm popup closes and picks one of the builder's callbacks by its showListener
 * flag. When the flag is true, onPositiveClick runs; otherwise dismissListener runs. Either one is
 * skipped if null, so with nothing registered a dismissal has no effect.
 */
package app.ui;

import app.di2.Checks;
import android.widget.PopupWindow;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final ConfirmPopupBuilder builder;

    public PopupDismissListener(ConfirmPopupBuilder confirmPopupBuilder) {
        this.builder = confirmPopupBuilder;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        ConfirmPopupBuilder builder = this.builder;
        Checks.checkNotNullParameter(builder, "this$0");
        if (builder.showListener) {
            Function0<Unit> onConfirm = builder.onPositiveClick;
            if (onConfirm != null) {
                onConfirm.invoke();
            }
        } else {
            Function0<Unit> onCancel = builder.dismissListener;
            if (onCancel != null) {
                onCancel.invoke();
            }
        }
    }
}
