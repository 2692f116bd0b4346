/*
 * Bundles several deferred actions behind one Runnable, picking the body by type and casting
 * target to the screen that type belongs to. Type 0 reports a finished payment and closes the
 * payment fragment, and type 1 refreshes the browse page. Type 2 hides the more-stuff loading
 * popup, and type 3 starts the donation success animation. Type 4 starts an Instagram story share
 * from the purchase success screen, and type 6 hides the feedback sheet. If the target's class
 * does not match the type, run fails with a ClassCastException.
 */
package app.callbacks2;

import app.di2.Checks;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessActivity;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel;
import com.app.tgtg.model.remote.item.response.Item;

import app.payment.PaymentCallback;
import browse2.BrowseFragment;
import app.ui.morestuff.MoreStuffFragment;
import app.ui.LoadingPopupWindow;
import app.ui.FeedbackBottomSheet;
import app.postpurchase.share.ShareInstagramStorySuspendKt;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class MultiRunnable implements Runnable {
    // Selects which callback body runs.
    public final int type;
    /**
     * The screen or sheet the action runs against; its class is fixed by type.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                PaymentFragment paymentFragment = (PaymentFragment) this.target;
                PaymentFragment.Companion companion = PaymentFragment.Companion;
                Checks.checkParameter(paymentFragment, "this$0");
                Item item = paymentFragment.getCheckoutViewModel().getItem();
                // Without an item the callback is skipped, but the fragment is still dismissed.
                // With an item, a callback that was never set ends in a throw, so dismiss is not
                // reached.
                if (item != null) {
                    PaymentCallback paymentCallback = paymentFragment.callback;
                    if (paymentCallback != null) {
                        // Passes the checkout item together with the payment view model's result.
                        paymentCallback.onPaymentCompleted(item, paymentFragment.getPaymentViewModel().getPaymentResult());
                    } else {
                        Checks.throwUninitialized("callback");
                        throw null;
                    }
                }
                paymentFragment.dismiss();
                return;
            case 1:
                BrowseFragment browseFragment = (BrowseFragment) this.target;
                BrowseFragment.Companion companion2 = BrowseFragment.Companion;
                Checks.checkParameter(browseFragment, "this$0");
                browseFragment.refreshCurrentPage();
                return;
            case 2:
                MoreStuffFragment moreStuffFragment = (MoreStuffFragment) this.target;
                Checks.checkParameter(moreStuffFragment, "this$0");
                // A popup that was never created is simply ignored.
                LoadingPopupWindow loadingPopupWindow = moreStuffFragment.loadingPopup;
                if (loadingPopupWindow != null) {
                    loadingPopupWindow.dismissLoading();
                }
                return;
            case 3:
                DonationSuccessActivity donationSuccessActivity = (DonationSuccessActivity) this.target;
                int i = DonationSuccessActivity.DEFAULT_INDEX;
                Checks.checkParameter(donationSuccessActivity, "this$0");
                ((LottieAnimationView) donationSuccessActivity.getCachedView(R.id.animation)).playAnimation();
                return;
            case 4:
                PurchaseSuccessActivity purchaseSuccessActivity = (PurchaseSuccessActivity) this.target;
                int i2 = PurchaseSuccessActivity.DEFAULT_VALUE;
                Checks.checkParameter(purchaseSuccessActivity, "this$0");
                PurchaseSuccessViewModel viewModel = purchaseSuccessActivity.getViewModel();
                // Forces sharingEnabled to true by overwriting a null or false value. A value that
                // is already true is left alone, because setValue notifies observers even when the
                // value is unchanged.
                if (viewModel.getSharingEnabled().getValue() != null) {
                    Object d = viewModel.getSharingEnabled().getValue();
                    Checks.checkNotNull(d);
                    if (!((Boolean) d).booleanValue()) {
                        viewModel.getSharingEnabled().setValue(Boolean.TRUE);
                    }
                } else {
                    viewModel.getSharingEnabled().setValue(Boolean.TRUE);
                }
                // Both flags are set on the calling thread before the share coroutine starts,
                // since LiveData setValue must run on the main thread while the share runs on the
                // IO dispatcher.
                viewModel.getManufactureFlag().setValue(Boolean.TRUE);
                // The share runs in the view model's scope, so clearing the view model cancels it.
                // trackShare is called right after launch and does not wait for the share to
                // finish.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> ShareInstagramStorySuspendKt.ShareInstagramStorySuspend(viewModel, continuation));
                viewModel.trackShare("Instagram");
                return;
            case 5:
                // An expandable info view's delayed expand (fade its overlay, grow to header +
                // content + footer + 114 dp): that view (expandable.ExpandableInfoView) is not part of
                // the app's sources, and no screen posts this kind.
                throw new UnsupportedOperationException("no expandable info view posts kind 5");
            case 6:
                FeedbackBottomSheet feedbackBottomSheet = (FeedbackBottomSheet) this.target;
                int i4 = FeedbackBottomSheet.DEFAULT_MODE;
                Checks.checkParameter(feedbackBottomSheet, "this$0");
                feedbackBottomSheet.hide();
                return;
            // Kinds 7 to 10 and the default were private runnables of the served SDKs (Braze's
            // own tasks, its feed fragment, its in-app web view's page-load timeout, Facebook's
            // codeless click tracking, FirebaseMessaging's init); the app never posts them.
            case 7:
            case 8:
                throw new UnsupportedOperationException("Braze keeps its own runnable");
            case 9:
                throw new UnsupportedOperationException("the in-app message web view keeps its own timeout");
            case 10:
                throw new UnsupportedOperationException("Facebook's codeless tracking keeps its own runnable");
            default:
                throw new UnsupportedOperationException("FirebaseMessaging keeps its own runnable");
        }
    }

    /**
     * The target comes first and the type second, the reverse of field order.
     */
    public MultiRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
