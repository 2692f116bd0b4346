package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.appcompat.widget.w0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import bo.app.q_2;

import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel;
import com.app.tgtg.activities.tabdiscover.browsebuckets.BucketBrowserActivity;
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity;
import com.app.tgtg.customview.MessageBarView;
import com.braze.push.NotificationTrampolineActivity;

import jk.i_2;

import rk.k0_2;

import app.callbacks2.PaymentSheetFragment;

import app.discover2.DiscoverPagerView;
import app.discover2.DiscoverSectionView;

import app.postpurchase.share.ShareInstagramFeedSuspend;

import app.ui.FeedbackBottomSheet;

/**
 * One Runnable covers many posted actions. The context must be the type that the chosen branch
 * casts to, and any unlisted target falls to the hh.c_2 default.
 */
public final class DispatchRunnable implements Runnable {
    // Selects which action is run on the wrapped object
    public final int target;
    public final Object context;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.target) {
            case 0:
                q_2.a((q_2) this.context);
                return;
            case 1:
                ConstraintLayout layout = (ConstraintLayout) this.context;
                y3.a_2.f(layout, "$this_with");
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
                animate.start();
                animate.withEndAction(new w0_2(view, 5));
                return;
            case 3:
                ManufacturerItemDetailsActivity manufacturerItemDetailsActivity = (ManufacturerItemDetailsActivity) this.context;
                y3.a_2.f(manufacturerItemDetailsActivity, "this$0");
                PaymentSheetFragment paymentSheetFragment = (PaymentSheetFragment) manufacturerItemDetailsActivity
                        .getSupportFragmentManager().findFragmentByTag("EmbeddedPaymentFragment");
                // If the payment fragment is not attached, nothing happens.
                if (paymentSheetFragment != null) {
                    paymentSheetFragment.setProcessing(true);
                }
                return;
            case 4:
                PurchaseSuccessActivity purchaseSuccessActivity = (PurchaseSuccessActivity) this.context;
                y3.a_2.f(purchaseSuccessActivity, "this$0");
                PurchaseSuccessViewModel viewModel = purchaseSuccessActivity.getViewModel();
                // Only a null or false value is replaced with TRUE, so a value that is already
                // true is left untouched.
                if (viewModel.hasShared.d() == null) {
                    viewModel.hasShared.k(Boolean.TRUE);
                } else {
                    Object shared = viewModel.hasShared.d();
                    y3.a_2.c(shared);
                    if (!(Boolean) shared) {
                        viewModel.hasShared.k(Boolean.TRUE);
                    }
                }
                // Set on every click, unlike hasShared.
                viewModel.shareClicked.k(Boolean.TRUE);
                // Launches the share work without waiting, so the share is tracked before that
                // work finishes.
                rk.e_2.c(i_2.o(viewModel), k0_2.b, new ShareInstagramFeedSuspend(viewModel, null), 2);
                viewModel.trackShare("Instagram");
                return;
            case 5:
                BucketBrowserActivity bucketBrowserActivity = (BucketBrowserActivity) this.context;
                y3.a_2.f(bucketBrowserActivity, "this$0");
                MessageBarView messageBarView = bucketBrowserActivity.messageBarView;
                // The message bar may not be set yet, in which case there is no animation.
                if (messageBarView != null) {
                    messageBarView.showFavoriteAnimation();
                    return;
                }
                return;
            case 6:
                DiscoverSectionView.onPosted((DiscoverSectionView) this.context);
                return;
            case 7:
                DiscoverPagerView.onPosted((DiscoverPagerView) this.context);
                return;
            case 8:
                OrderListActivity orderListActivity = (OrderListActivity) this.context;
                y3.a_2.f(orderListActivity, "this$0");
                orderListActivity.loadData();
                return;
            case 9:
                Dialog dialog = (FeedbackBottomSheet) this.context;
                y3.a_2.f(dialog, "this$0");
                dialog.show();
                return;
            case 10:
                ((NotificationTrampolineActivity) this.context).finish();
                return;
            case 11:
                fb.g owner = (fb.g) this.context;
                fb.g.a_2 companion = fb.g.l;
                y3.a_2.f(owner, "this$0");
                owner.y();
                return;
            default:
                hh.c_2 handler = (hh.c_2) this.context;
                Object obj = hh.c_2.m;
                handler.c(false);
                return;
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
