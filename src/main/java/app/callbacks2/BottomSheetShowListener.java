/*
 * Configures the checkout dialog's bottom sheet once the dialog is shown. It finds the Material
 * design_bottom_sheet view and wraps it in a BottomSheetBehavior, which it stores on the fragment.
 * It then opens the sheet fully expanded and attaches a BottomSheetExpandCallback.
 * ViewSwapConsumer later uses that stored behavior to re-expand the sheet between steps.
 */
package app.callbacks2;

import app.di2.Checks;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.app.tgtg.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;


public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final EmbeddedCheckoutFragment fragment;

    public BottomSheetShowListener(EmbeddedCheckoutFragment checkoutFragment) {
        this.fragment = checkoutFragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        EmbeddedCheckoutFragment checkoutFragment = this.fragment;
        EmbeddedCheckoutFragment.Companion companion = EmbeddedCheckoutFragment.Companion;
        Checks.checkParameter(checkoutFragment, "this$0");
        Dialog dialog = checkoutFragment.getDialog();
        // A fragment without a dialog and a dialog without the sheet view both skip the whole
        // setup and leave bottomSheetBehavior as it was.
        View findViewById = dialog == null ? null : dialog.findViewById(R.id.design_bottom_sheet);
        if (findViewById != null) {
            checkoutFragment.bottomSheetBehavior = BottomSheetBehavior.from(findViewById);
            BottomSheetBehavior<View> bottomSheetBehavior = checkoutFragment.bottomSheetBehavior;
            Checks.checkNotNull(bottomSheetBehavior);
            // With fit-to-contents off the sheet gains a half-expanded state. A ratio just above
            // zero puts that state almost at the bottom of the parent, because the library rejects
            // any ratio that is not strictly between 0 and 1.
            bottomSheetBehavior.setFitToContents(false);
            BottomSheetBehavior<View> bottomSheetBehavior2 = checkoutFragment.bottomSheetBehavior;
            Checks.checkNotNull(bottomSheetBehavior2);
            bottomSheetBehavior2.setHalfExpandedRatio(0.0001f);
            BottomSheetBehavior<View> bottomSheetBehavior3 = checkoutFragment.bottomSheetBehavior;
            Checks.checkNotNull(bottomSheetBehavior3);
            bottomSheetBehavior3.setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior<View> bottomSheetBehavior4 = checkoutFragment.bottomSheetBehavior;
            Checks.checkNotNull(bottomSheetBehavior4);
            bottomSheetBehavior4.addBottomSheetCallback(new BottomSheetExpandCallback(checkoutFragment));
        }
    }
}
