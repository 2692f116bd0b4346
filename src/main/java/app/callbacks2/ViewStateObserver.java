/*
 * A single LiveData observer type that maps the value each screen's view model emits onto that
 * screen's views, with kind choosing one of seven handlers and target holding the screen. The
 * checkout handler turns an order-creation state into an error dialog and tracks it; the
 * payment-sheet handler enables and rewires the pay button from the component state. Three
 * handlers show or dismiss a loading popup from a Boolean, while the others hide the email banner
 * with a toast or bind impact figures. Both fields are fixed in the constructor, and a target that
 * does not match its kind fails its cast on the first emission.
 */
package app.callbacks2;

import app.di2.Checks;
import android.widget.Button;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.adyen.checkout.components.GenericComponentState;
import com.app.tgtg.R;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity;
import com.app.tgtg.activities.tabmorestuff.telvarex.TelvaRexActivity;
import com.app.tgtg.model.remote.order.response.CreateOrderResponse;
import com.app.tgtg.model.remote.user.response.Impact;

import analytics.Analytics;
import analytics.AnalyticsScreen;
import app.databinding.ErrorListBinding;
import app.databinding.ItemDetailBinding;
import app.databinding.ItemDetailsBinding;
import app.databinding.PaymentBinding;
import app.discover.DiscoverFragment;
import extensions.ViewExtensions;
import app.ui.morestuff.MoreStuffFragment;
import formatting.PriceFormatter;
import app.ui.DialogFragmentHost;
import app.ui.LoadingPopupWindow;

// Observes screen state changes, handling one of several screens selected by kind.
public final class ViewStateObserver implements Observer {
    /**
     * Selects the branch in onChanged(). Values 0 to 5 name specific screens, and any other value
     * treats the target as a TelvaRexActivity.
     */
    public final int kind;
    /**
     * The screen the chosen branch acts on; its runtime type must match the cast in that kind's
     * branch.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second, the reverse of the field order.
     */
    public ViewStateObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Both fields are read once into locals; each branch casts the emitted value to the type
        // it expects.
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                EmbeddedCheckoutFragment this$0 = (EmbeddedCheckoutFragment) obj2;
                CreateOrderResponse.CreateOrderState createOrderState = (CreateOrderResponse.CreateOrderState) obj;
                EmbeddedCheckoutFragment.Companion companion = EmbeddedCheckoutFragment.Companion;
                Checks.checkNotNullParameter(this$0, "this$0");
                // Any loading popup is dismissed before the error dialog is built, so the two are
                // not on screen together; a null popup is skipped.
                LoadingPopupWindow loadingPopupWindow = this$0.loadingDialog;
                if (loadingPopupWindow != null) {
                    loadingPopupWindow.dismissLoading();
                }
                DialogFragmentHost.Builder builder = new DialogFragmentHost.Builder();
                // A null state maps to -1 and gets the unknown-state texts. Mapped positions 1 to
                // 5 pick specific texts (5 is insufficient stock, reached through the last else),
                // and any other position is also unknown.
                // (positions 1 to 5 are the enum's USER_BLOCKED .. INSUFFICIENT_STOCK, in declaration order)
                int i2 = createOrderState == null ? -1 : createOrderState.ordinal() + 1;
                if (i2 == 1) {
                    builder.setTitle(R.string.reservation_error_title_user_blocked);
                    builder.setDescription(R.string.reservation_error_description_user_blocked);
                } else if (i2 == 2) {
                    builder.setTitle(R.string.reservation_error_title_sale_closed);
                    builder.setDescription(R.string.reservation_error_description_sale_closed);
                    // Only the sale-closed dialog overrides its button text; the other states keep
                    // the builder's default.
                    builder.args.putInt("button_text", R.string.reservation_error_btn_sale_closed);
                } else if (i2 == 3) {
                    builder.setTitle(R.string.reservation_error_title_sold_out);
                    builder.setDescription(R.string.reservation_error_description_sold_out);
                } else if (i2 == 4) {
                    builder.setTitle(R.string.reservation_error_title_over_user_limit);
                    builder.setDescription(R.string.reservation_error_description_over_user_limit);
                } else if (i2 != 5) {
                    builder.setTitle(R.string.reservation_error_title_unknown_state);
                    builder.setDescription(R.string.reservation_error_description_unknown_state);
                } else {
                    builder.setTitle(R.string.reservation_error_title_insufficient_stock);
                    builder.setDescription(R.string.reservation_error_description_insufficient_stock);
                }
                // The builder carries only texts set by the chain above, so each state gets
                // exactly one title and description pair.
                this$0.showErrorFragment(builder);
                // Tracked after the dialog is shown, with the state's enum name as the Reason
                // attribute.
                // A null state (shown with the unknown-state texts) is tracked with a null Reason.
                Analytics.instance.track(AnalyticsScreen.DEBUG_PAY_PRESENTING_ORDER_ERROR, "Reason", createOrderState == null ? null : createOrderState.name());
                return;
            case 1:
                PaymentSheetFragment this$02 = (PaymentSheetFragment) obj2;
                GenericComponentState genericComponentState = (GenericComponentState) obj;
                PaymentSheetFragment.Companion companion2 = PaymentSheetFragment.Companion;
                Checks.checkNotNullParameter(this$02, "this$0");
                // Without a view the binding may be gone, so the emission is dropped rather than
                // touching the button.
                if (this$02.getView() != null) {
                    PaymentBinding paymentBinding = this$02.binding;
                    Checks.checkNotNull(paymentBinding);
                    // The pay button is enabled exactly when the component reports its input
                    // valid.
                    paymentBinding.payButton.setEnabled(genericComponentState.isValid());
                    this$02.setTitle(R.string.payment_method_title_mbway, PriceFormatter.format(this$02.getTotalPrice(), 1));
                    this$02.updatePayButton();
                    PaymentBinding paymentBinding2 = this$02.binding;
                    Checks.checkNotNull(paymentBinding2);
                    Button payButton = paymentBinding2.payButton;
                    Checks.checkNotNullExpression(payButton, "binding.btnPay");
                    // Each emission installs a new click handler holding the latest component
                    // state, so a click acts on the most recent input rather than an earlier one.
                    ViewExtensions.onClick(payButton, new MbWayClick(this$02, genericComponentState));
                    return;
                }
                return;
            case 2:
                ItemViewActivity this$03 = (ItemViewActivity) obj2;
                Boolean bool = (Boolean) obj;
                int i3 = ItemViewActivity.DEFAULT_FLAG;
                Checks.checkNotNullParameter(this$03, "this$0");
                // A null value is ignored; true shows the loading popup and false dismisses it.
                if (bool != null) {
                    if (bool.booleanValue()) {
                        // The popup is created on the first true and kept on the activity, so
                        // later emissions reuse one instance.
                        if (this$03.loadingPopup == null) {
                            this$03.loadingPopup = new LoadingPopupWindow(this$03);
                        }
                        LoadingPopupWindow loadingPopupWindow2 = this$03.loadingPopup;
                        Checks.checkNotNull(loadingPopupWindow2);
                        ItemDetailBinding itemDetailBinding = this$03.binding;
                        if (itemDetailBinding != null) {
                            loadingPopupWindow2.showAtAnchor(itemDetailBinding.rootLayout);
                            return;
                        } else {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }
                    }
                    // A false that arrives before any true finds no popup and does nothing.
                    LoadingPopupWindow loadingPopupWindow3 = this$03.loadingPopup;
                    if (loadingPopupWindow3 != null) {
                        loadingPopupWindow3.dismissLoading();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                DiscoverFragment this$04 = (DiscoverFragment) obj2;
                Boolean bool2 = (Boolean) obj;
                DiscoverFragment.Companion companion3 = DiscoverFragment.Companion;
                Checks.checkNotNullParameter(this$04, "this$0");
                // Only true hides the verify-email banner and shows a long toast (1 is
                // LENGTH_LONG); false and null do nothing.
                if (bool2 != null && bool2.booleanValue()) {
                    this$04.hideVerifyEmailBanner();
                    Toast.makeText(this$04.getContext(), R.string.verify_email_title, 1).show();
                    return;
                }
                return;
            case 4:
                ManufacturerItemDetailsActivity this$05 = (ManufacturerItemDetailsActivity) obj2;
                Boolean bool3 = (Boolean) obj;
                int i4 = ManufacturerItemDetailsActivity.DEFAULT_FLAG;
                Checks.checkNotNullParameter(this$05, "this$0");
                // Follows the same show-or-dismiss rule as kind 2, through the activity's getter
                // and setter, but anchors the popup to a button instead of the root layout.
                if (bool3 != null) {
                    if (bool3.booleanValue()) {
                        if (this$05.getLoadingPopup() == null) {
                            this$05.setLoadingPopup(new LoadingPopupWindow(this$05));
                        }
                        LoadingPopupWindow loadingPopupWindow4 = this$05.getLoadingPopup();
                        Checks.checkNotNull(loadingPopupWindow4);
                        ItemDetailsBinding itemDetailsBinding = this$05.binding;
                        if (itemDetailsBinding != null) {
                            // payButton is the binding's btnPositiveMnu.
                            loadingPopupWindow4.showAtAnchor(itemDetailsBinding.btnPositiveMnu);
                            return;
                        } else {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }
                    }
                    LoadingPopupWindow loadingPopupWindow5 = this$05.getLoadingPopup();
                    if (loadingPopupWindow5 != null) {
                        loadingPopupWindow5.dismissLoading();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                MoreStuffFragment this$06 = (MoreStuffFragment) obj2;
                Impact impact = (Impact) obj;
                Checks.checkNotNullParameter(this$06, "this$0");
                // Impact figures are bound only when present; a null value leaves the current ones
                // on screen.
                if (impact != null) {
                    this$06.bindImpact(impact);
                    return;
                }
                return;
            default:
                TelvaRexActivity this$07 = (TelvaRexActivity) obj2;
                Boolean bool4 = (Boolean) obj;
                int i5 = TelvaRexActivity.NO_FLAGS;
                Checks.checkNotNullParameter(this$07, "this$0");
                // A null value is ignored; unlike kinds 2 and 4 the controller is not created
                // here, so getController() is used directly for both showing and dismissing.
                if (bool4 != null) {
                    if (bool4.booleanValue()) {
                        LoadingPopupWindow controller = this$07.getController();
                        ErrorListBinding errorListBinding = this$07.binding;
                        // The binding must be set before the first true value arrives, or this
                        // branch throws.
                        if (errorListBinding != null) {
                            controller.showAtAnchor(errorListBinding.rootView);
                            return;
                        } else {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }
                    }
                    this$07.getController().dismissLoading();
                    return;
                }
                return;
        }
    }
}
