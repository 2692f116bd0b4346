/*
 * Looks up the payment sheet's views by id once, in its constructor, and keeps them in public
 * fields; unlike the ViewBinding classes it has no inflate or getRoot and checks nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tgtg.R;

/** Views of the payment sheet (res/layout/payment_sheet.xml). payButton is the same view as btnPay. */
public final class PaymentBinding {
    public final View root;
    public final TextView tvTitle;
    public final TextView tvPrice;
    public final FrameLayout checkoutContainer;
    public final LinearLayout paymentMethodsView;
    public final EditText zipcodeInput;
    public final CheckBox storeCheckbox;
    public final Button btnPay;
    public final Button payButton;
    public final Button btnOther;

    /**
     * root must be the inflated payment sheet; any id not found under it leaves its field null,
     * and payButton is then null too because it copies btnPay after that lookup.
     */
    public PaymentBinding(View root) {
        this.root = root;
        tvTitle = root.findViewById(R.id.tvTitle);
        tvPrice = root.findViewById(R.id.tvPrice);
        checkoutContainer = root.findViewById(R.id.checkoutContainer);
        paymentMethodsView = root.findViewById(R.id.paymentMethodsView);
        zipcodeInput = root.findViewById(R.id.zipcodeInput);
        storeCheckbox = root.findViewById(R.id.storeCheckbox);
        btnPay = root.findViewById(R.id.btnPay);
        payButton = btnPay;
        btnOther = root.findViewById(R.id.btnOther);
    }
}
