/*
 * Holds the seventeen child views of the checkout overview step plus its ConstraintLayout root.
 * bind fetches each child through required, in declaration order, and passes them to the
 * constructor in that same order. required throws as soon as one id is missing, so an instance
 * built by bind either has every view or is not built at all. The public constructor takes the
 * views positionally and assigns them to the fields in the order given.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * The manufacturer checkout's overview step (layout checkout_order_overview, CheckoutOverviewFragment):
 * the parcel, price and quantity, expected delivery, the delivery address and contact details with
 * their edit buttons, the accepted payment method icons and the pay buttons.
 */
public final class CheckoutOrderOverviewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView priceLabel;
    public final TextView quantityInfo;
    public final TextView timeField;
    public final TextView infoEditBtn;
    public final TextView adressEditBtn;
    public final ImageButton ibBack;
    public final Button btnBuy;
    public final Button btnPaymentOther;
    public final TextView parcelTitle;
    public final TextView descriptionInfo;
    public final TextView streetName;
    public final TextView city;
    public final TextView emailInfo;
    public final TextView streetNameTwo;
    public final TextView phoneInfo;
    public final ImageView phoneIcon;
    public final LinearLayout llPaymentMethods;

    /**
     * The parameters are positional and mostly TextView, so the compiler does not catch two of
     * them swapped; keep this order matched with the call in bind.
     */
    public CheckoutOrderOverviewBinding(ConstraintLayout root, TextView priceLabel, TextView quantityInfo, TextView timeField, TextView infoEditBtn, TextView adressEditBtn, ImageButton ibBack, Button btnBuy, Button btnPaymentOther, TextView parcelTitle, TextView descriptionInfo, TextView streetName, TextView city, TextView emailInfo, TextView streetNameTwo, TextView phoneInfo, ImageView phoneIcon, LinearLayout llPaymentMethods) {
        this.root = root;
        this.priceLabel = priceLabel;
        this.quantityInfo = quantityInfo;
        this.timeField = timeField;
        this.infoEditBtn = infoEditBtn;
        this.adressEditBtn = adressEditBtn;
        this.ibBack = ibBack;
        this.btnBuy = btnBuy;
        this.btnPaymentOther = btnPaymentOther;
        this.parcelTitle = parcelTitle;
        this.descriptionInfo = descriptionInfo;
        this.streetName = streetName;
        this.city = city;
        this.emailInfo = emailInfo;
        this.streetNameTwo = streetNameTwo;
        this.phoneInfo = phoneInfo;
        this.phoneIcon = phoneIcon;
        this.llPaymentMethods = llPaymentMethods;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Throws NullPointerException at the first missing id; for example, with timeField absent the
     * message names timeField and the later lookups never run.
     */
    public static CheckoutOrderOverviewBinding bind(View rootView) {
        TextView priceLabel = required(rootView, R.id.priceLabel);
        TextView quantityInfo = required(rootView, R.id.quantityInfo);
        TextView timeField = required(rootView, R.id.timeField);
        TextView infoEditBtn = required(rootView, R.id.infoEditBtn);
        TextView adressEditBtn = required(rootView, R.id.adressEditBtn);
        ImageButton ibBack = required(rootView, R.id.ibBack);
        Button btnBuy = required(rootView, R.id.btnBuy);
        Button btnPaymentOther = required(rootView, R.id.btnPaymentOther);
        TextView parcelTitle = required(rootView, R.id.parcelTitle);
        TextView descriptionInfo = required(rootView, R.id.descriptionInfo);
        TextView streetName = required(rootView, R.id.streetName);
        TextView city = required(rootView, R.id.city);
        TextView emailInfo = required(rootView, R.id.emailInfo);
        TextView streetNameTwo = required(rootView, R.id.streetNameTwo);
        TextView phoneInfo = required(rootView, R.id.phoneInfo);
        ImageView phoneIcon = required(rootView, R.id.phoneIcon);
        LinearLayout llPaymentMethods = required(rootView, R.id.llPaymentMethods);
        // The root cast throws ClassCastException if the view is not the layout's ConstraintLayout
        // root.
        return new CheckoutOrderOverviewBinding((ConstraintLayout) rootView, priceLabel, quantityInfo, timeField, infoEditBtn, adressEditBtn, ibBack, btnBuy, btnPaymentOther, parcelTitle, descriptionInfo, streetName, city, emailInfo, streetNameTwo, phoneInfo, phoneIcon, llPaymentMethods);
    }

    /**
     * T is inferred from the variable each result is assigned to, so no cast is written here; a
     * view of another class at that id throws ClassCastException at the assignment in bind.
     */
    private static <T extends View> T required(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            // getResourceName turns the numeric id into its resource name for the message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
