/*
 * Handles the back key for the embedded checkout dialog. It closes any loading popup first, then
 * steps the checkout back one step. On the first step it sets the view model's exit state to 1 and
 * dismisses the fragment.
 */
package app.callbacks2;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.ui.LoadingPopupWindow;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final EmbeddedCheckoutFragment owner;

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        EmbeddedCheckoutFragment checkoutFragment = (EmbeddedCheckoutFragment) this.owner;
        EmbeddedCheckoutFragment.Companion companion = EmbeddedCheckoutFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(checkoutFragment, "this$0");
        // Back key on any action other than key down
        if (keyEvent.getAction() != 0 && keyCode == 4) {
            LoadingPopupWindow loadingPopupWindow = checkoutFragment.loadingDialog;
            if (loadingPopupWindow != null) {
                loadingPopupWindow.dismissLoading();
            }
            // From step 3 this goes to step 2; at step 1 or below the dialog closes instead.
            if (checkoutFragment.curStep > 1) {
                checkoutFragment.goToStep(checkoutFragment.curStep - 1);
            } else {
                checkoutFragment.getViewModel().exitState = 1;
                checkoutFragment.dismiss();
            }
            // The back key is consumed; every other key returns false and is left to the dialog.
            return true;
        }
        return false;
    }

    public DialogKeyListener(EmbeddedCheckoutFragment owner) {
        this.owner = owner;
    }
}
