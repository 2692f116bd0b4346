/*
 * Handles an event from the confirm popup by running the builder's onNegativeClick callback, if
 * one is set, and then dismissing the popup window.
 */
package app.ui;

import app.di2.Checks;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.util.Consumer;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PopupDismissConsumer implements Consumer<Object> {
    public final ConfirmPopupBuilder builder;
    public final PopupWindow popupWindow;

    public PopupDismissConsumer(ConfirmPopupBuilder confirmPopupBuilder, PopupWindow popupWindow) {
        this.builder = confirmPopupBuilder;
        this.popupWindow = popupWindow;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        ConfirmPopupBuilder builder = this.builder;
        PopupWindow popupWindow = this.popupWindow;
        View view = (View) obj;
        Checks.checkNotNullParameter(builder, "this$0");
        Checks.checkNotNullParameter(popupWindow, "$popupWindow");
        // Holds onNegativeClick, not a confirm action. It runs before dismiss(), so any dismiss
        // listener on the window fires after it.
        Function0<Unit> onConfirm = builder.onNegativeClick;
        if (onConfirm != null) {
            onConfirm.invoke();
        }
        popupWindow.dismiss();
    }
}
