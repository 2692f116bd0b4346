/*
 * Stores the root and five popup views exactly as passed in; with no bind or inflate here, whoever
 * constructs it supplies every view, and getRoot hands back the root as a ConstraintLayout.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of fake_door_with_voucher_popup that PaymentVoucherDialog looks up and fills. */
public final class PaymentVoucherBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button negativeBtn;
    public final Button okBtn;
    public final ImageView paymentIcon;
    public final TextView title;
    public final TextView voucherInfo;

    /**
     * No argument is checked, so a null view stays null in its field.
     */
    public PaymentVoucherBinding(ConstraintLayout rootView, Button negativeBtn, Button okBtn, ImageView paymentIcon, TextView title, TextView voucherInfo) {
        this.rootView = rootView;
        this.negativeBtn = negativeBtn;
        this.okBtn = okBtn;
        this.paymentIcon = paymentIcon;
        this.title = title;
        this.voucherInfo = voucherInfo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
