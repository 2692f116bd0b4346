/*
 * Dialog key listener that closes the owning PaymentSheetFragment's sheet, passing false, when
 * back is released.
 */
package app.callbacks2;

import app.di2.Checks;
import android.content.DialogInterface;
import android.view.KeyEvent;


public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final PaymentSheetFragment fragment;

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        PaymentSheetFragment paymentSheetFragment = this.fragment;
        PaymentSheetFragment.Companion companion = PaymentSheetFragment.Companion;
        Checks.checkNotNullParameter(paymentSheetFragment, "this$0");
        boolean handled = false;
        // back key released
        if (keyEvent.getAction() != 0 && keyCode == 4) {
            paymentSheetFragment.closeSheet(false);
            handled = true;
        }
        // True consumes the event, so the dialog's own back handling does not also run.
        return handled;
    }

    public BackKeyListener(PaymentSheetFragment paymentSheetFragment) {
        this.fragment = paymentSheetFragment;
    }
}
