package app.ui;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;
import consumers.ValueConsumer;
import functions.NoArgFunction;
import types.NoValue;

public final class PopupDismissConsumer implements ValueConsumer {
    public final ConfirmPopupBuilder builder;
    public final PopupWindow popupWindow;

    public PopupDismissConsumer(ConfirmPopupBuilder confirmPopupBuilder, PopupWindow popupWindow) {
        this.builder = confirmPopupBuilder;
        this.popupWindow = popupWindow;
    }

    @Override // consumers.ValueConsumer
    public final void accept(Object obj) {
        ConfirmPopupBuilder builder = this.builder;
        PopupWindow popupWindow = this.popupWindow;
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(builder, "this$0");
        Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
        // Confirm runs before dismiss, so onConfirm executes while the popup is still showing. A
        // null onConfirm still dismisses.
        NoArgFunction<NoValue> onConfirm = builder.onConfirm;
        if (onConfirm != null) {
            onConfirm.invoke();
        }
        popupWindow.dismiss();
    }
}
