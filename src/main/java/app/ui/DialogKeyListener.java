/*
 * Handles key events on the CVC bottom sheet's dialog: when the back key is released, it cancels
 * through the callback and then dismisses the sheet.
 */
package app.ui;

import app.di2.Checks;
import android.content.DialogInterface;
import android.view.KeyEvent;


public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final CvcBottomSheet.CvcListener callback;
    public final CvcBottomSheet sheet;

    public DialogKeyListener(CvcBottomSheet.CvcListener cvcListener, CvcBottomSheet cvcBottomSheet) {
        this.callback = cvcListener;
        this.sheet = cvcBottomSheet;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        CvcBottomSheet.CvcListener callback = this.callback;
        CvcBottomSheet sheet = this.sheet;
        Checks.checkNotNullParameter(callback, "$callback");
        Checks.checkNotNullParameter(sheet, "this$0");
        boolean handled;
        // Back key released
        if (keyEvent.getAction() != 0 && i == 4) {
            // The callback hears of the cancel before the sheet is dismissed.
            callback.onCancel();
            sheet.dismiss();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
