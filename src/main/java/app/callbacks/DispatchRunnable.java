package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel;
import com.app.tgtg.activities.tabdiscover.browsebuckets.BucketBrowserActivity;
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity;
import com.app.tgtg.customview.MessageBarView;
import com.braze.push.NotificationTrampolineActivity;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.callbacks2.PaymentSheetFragment;

import app.postpurchase.share.ShareInstagramFeedSuspendKt;

import app.ui.FeedbackBottomSheet;

/**
 * One Runnable covers many posted actions. The context must be the type that the chosen branch
 * casts to, and any unlisted target falls to the default (a library runnable the app never posts).
 */
public final class DispatchRunnable implements Runnable {
    // Selects which action is run on the wrapped object
    public final int target;
    public final Object context;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.target) {
            case 0:
                // A Braze-internal runnable (bo.app.q), private in the served SDK; the app never
                // posts this kind.
                throw new UnsupportedOperationException("Braze keeps its own runnable");
            case 1:
                ConstraintLayout layout = (ConstraintLayout) this.context;
                Intrinsics.checkNotNullParameter(layout, "$this_with");
                // 8 is View.GONE.
                layout.setVisibility(8);
                return;
            case 2:
                View view = (View) this.context;
                ViewPropertyAnimator animate = view.animate();
                animate.setDuration(400);
                animate.alpha(0.0F);
                animate.translationY(-40.0F);
                // With a 3000 ms delay and a 400 ms duration, the view finishes fading and rising
                // 40 px about 3.4 s after start.
                animate.setStartDelay(3000);
                // w0_2(view, 5) was an R8-merged app lambda: once faded out, the view is hidden (8 = GONE).
                animate.withEndAction(() -> view.setVisibility(8));
                animate.start();
                return;
            case 3:
                ManufacturerItemDetailsActivity manufacturerItemDetailsActivity = (ManufacturerItemDetailsActivity) this.context;
                Intrinsics.checkNotNullParameter(manufacturerItemDetailsActivity, "this$0");
                PaymentSheetFragment paymentSheetFragment = (PaymentSheetFragment) manufacturerItemDetailsActivity
                        .getSupportFragmentManager().findFragmentByTag("EmbeddedPaymentFragment");
                // If the payment fragment is not attached, nothing happens.
                if (paymentSheetFragment != null) {
                    paymentSheetFragment.setProcessing(true);
                }
                return;
            case 4:
                PurchaseSuccessActivity purchaseSuccessActivity = (PurchaseSuccessActivity) this.context;
                Intrinsics.checkNotNullParameter(purchaseSuccessActivity, "this$0");
                PurchaseSuccessViewModel viewModel = purchaseSuccessActivity.getViewModel();
                // Only a null or false value is replaced with TRUE, so a value that is already
                // true is left untouched.
                if (viewModel.getSharingEnabled().getValue() == null) {
                    viewModel.getSharingEnabled().setValue(Boolean.TRUE);
                } else {
                    Object shared = viewModel.getSharingEnabled().getValue();
                    Intrinsics.checkNotNull(shared);
                    if (!(Boolean) shared) {
                        viewModel.getSharingEnabled().setValue(Boolean.TRUE);
                    }
                }
                // Set on every click, unlike hasShared.
                viewModel.getManufactureFlag().setValue(Boolean.TRUE);
                // Launches the share work without waiting, so the share is tracked before that
                // work finishes.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> ShareInstagramFeedSuspendKt.ShareInstagramFeedSuspend(viewModel, continuation));
                viewModel.trackShare("Instagram");
                return;
            case 5:
                BucketBrowserActivity bucketBrowserActivity = (BucketBrowserActivity) this.context;
                Intrinsics.checkNotNullParameter(bucketBrowserActivity, "this$0");
                MessageBarView messageBarView = bucketBrowserActivity.messageBarView;
                // The message bar may not be set yet, in which case there is no animation.
                if (messageBarView != null) {
                    messageBarView.showFavoriteAnimation();
                    return;
                }
                return;
            case 6:
            case 7:
                // Posted by discover section/pager views that are not part of the app's sources
                // (app.discover2.DiscoverSectionView / DiscoverPagerView); no screen posts these kinds.
                throw new UnsupportedOperationException("no discover pager/section view posts kind " + this.target);
            case 8:
                OrderListActivity orderListActivity = (OrderListActivity) this.context;
                Intrinsics.checkNotNullParameter(orderListActivity, "this$0");
                orderListActivity.loadData();
                return;
            case 9:
                Dialog dialog = (FeedbackBottomSheet) this.context;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.show();
                return;
            case 10:
                ((NotificationTrampolineActivity) this.context).finish();
                return;
            case 11:
                // A library's private runnable (fb.g.y(), not public in any served SDK); the app
                // never posts this kind.
                throw new UnsupportedOperationException("the library keeps its own runnable");
            default:
                // A library's private runnable (hh.c.c(false)); the app never posts these kinds.
                throw new UnsupportedOperationException("the library keeps its own runnable");
        }
    }

    /**
     * The arguments come in the order context then target, unlike the field order.
     */
    public DispatchRunnable(Object context, int target) {
        this.target = target;
        this.context = context;
    }
}
