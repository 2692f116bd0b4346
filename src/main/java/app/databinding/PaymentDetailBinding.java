/*
 * Binds the payment-detail screen. bind looks up twelve views by id, stopping at the first missing
 * one with its resource name, and the private constructor unpacks the array by position, passing
 * the included toolbar to ToolbarBinding.bind and casting the rest to their field types.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;
import com.airbnb.lottie.LottieAnimationView;

/** View binding of payment_detail.xml (the payment-detail screen). */
public final class PaymentDetailBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ToolbarBinding toolbar;
    public final LottieAnimationView loadingAnimation; // a TGTGLoadingView in the layout
    public final ScrollView scrollView;
    public final RecyclerView rvPaymentMethods;
    public final TextView tvAddCardLabel;
    public final LinearLayout expiredLayout;
    public final RecyclerView rvExpiredPaymentMethods;
    public final ConstraintLayout clOtherMethods;
    public final LinearLayout llAcceptedPaymentTypes;
    public final RecyclerView rvActiveVouchers;
    public final ConstraintLayout clAddVoucher;
    public final TextView tvAddVoucherLabel;

    /**
     * v must be the array from bind: index i holds the view for ids[i], so reordering either list
     * without the other puts views in the wrong fields or fails a cast.
     */
    private PaymentDetailBinding(ConstraintLayout rootView, View[] v) {
        this.rootView = rootView;
        this.toolbar = ToolbarBinding.bind(v[0]);
        this.loadingAnimation = (LottieAnimationView) v[1];
        this.scrollView = (ScrollView) v[2];
        this.rvPaymentMethods = (RecyclerView) v[3];
        this.tvAddCardLabel = (TextView) v[4];
        this.expiredLayout = (LinearLayout) v[5];
        this.rvExpiredPaymentMethods = (RecyclerView) v[6];
        this.clOtherMethods = (ConstraintLayout) v[7];
        this.llAcceptedPaymentTypes = (LinearLayout) v[8];
        this.rvActiveVouchers = (RecyclerView) v[9];
        this.clAddVoucher = (ConstraintLayout) v[10];
        this.tvAddVoucherLabel = (TextView) v[11];
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PaymentDetailBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds getRoot() to its
        // container.
        return bind(inflater.inflate(R.layout.payment_detail, null, false));
    }

    public static PaymentDetailBinding bind(View view) {
        // The array order mirrors the field order, from toolbar at index 0 to tvAddVoucherLabel at
        // index 11.
        int[] ids = {R.id.toolbar, R.id.loadingAnimation, R.id.scrollView, R.id.rvPaymentMethods, R.id.tvAddCardLabel,
                R.id.expiredLayout, R.id.rvExpiredPaymentMethods, R.id.clOtherMethods, R.id.llAcceptedPaymentTypes,
                R.id.rvActiveVouchers, R.id.clAddVoucher, R.id.tvAddVoucherLabel};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewBindings.findChildViewById(view, ids[i]);
            // For example, if rvExpiredPaymentMethods at index 6 is absent, indexes 0 to 5 are
            // filled, the message gives that id's resource name and the constructor never runs.
            if (found[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        return new PaymentDetailBinding((ConstraintLayout) view, found);
    }
}
