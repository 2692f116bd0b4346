package app.ui;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;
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
        Intrinsics.checkNotNullParameter(builder, "this$0");
        Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
        // Confirm runs before dismiss, so onConfirm executes while the popup is still showing. A
        // null onConfirm still dismisses.
        Function0<Unit> onConfirm = builder.onNegativeClick;
        if (onConfirm != null) {
            onConfirm.invoke();
        }
        popupWindow.dismiss();
    }
}
