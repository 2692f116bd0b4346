package app.callbacks2;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessActivity;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel;
import com.app.tgtg.model.remote.item.response.Item;
import com.braze.Braze;
import com.braze.ui.BrazeXamarinFormsFeedFragment;
import com.braze.support.BrazeLogger;
import com.google.firebase.messaging.FirebaseMessaging;

import app.payment.PaymentCallback;
import browse2.BrowseFragment;
import app.ui.morestuff.MoreStuffFragment;
import app.ui.LoadingPopupWindow;
import app.ui.FeedbackBottomSheet;
import kotlin.jvm.internal.Intrinsics;
import app.postpurchase.share.ShareInstagramStorySuspend;
import clicktracking.ViewClickListener;
import clicktracking.ViewHierarchy;
import clicktracking.ViewWatcher;
import coroutines.DispatcherProvider;
import coroutines.Launcher;
import eventutils.AppModule;
import app.discover2.ExpandHeightOrScaleListener;
import expandable.ExpandableInfoView;
import privacy.AppSettings2;
import safety.CrashShield;
import utils.AppUtils;
import viewmodel.FeedbackBinder;
import webview.InAppWebViewClient;

/**
 * Runnable whose body is chosen by type: 0 to 10, and any other value runs the default branch.
 * target is cast to the class that the branch expects.
 */
public final class MultiRunnable implements Runnable {
    // Selects which callback body runs.
    public final int type;
    public final Object target;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                PaymentFragment paymentFragment = (PaymentFragment) this.target;
                PaymentFragment.Companion companion = PaymentFragment.Companion;
                Intrinsics.checkNotNullParameter(paymentFragment, "this$0");
                Item item = paymentFragment.getCheckoutViewModel().getItem();
                // Without an item, no completion is reported, but the fragment is still dismissed.
                if (item != null) {
                    PaymentCallback paymentCallback = paymentFragment.callback;
                    if (paymentCallback != null) {
                        paymentCallback.onPaymentCompleted(item, paymentFragment.getPaymentViewModel().getPaymentResult());
                    } else {
                        // A missing callback is treated as an uninitialised property and throws,
                        // so dismiss is not reached.
                        Intrinsics.throwUninitializedPropertyAccessException("callback");
                        throw null;
                    }
                }
                paymentFragment.dismiss();
                return;
            case 1:
                BrowseFragment browseFragment = (BrowseFragment) this.target;
                BrowseFragment.Companion companion2 = BrowseFragment.Companion;
                Intrinsics.checkNotNullParameter(browseFragment, "this$0");
                browseFragment.refreshCurrentPage();
                return;
            case 2:
                MoreStuffFragment moreStuffFragment = (MoreStuffFragment) this.target;
                MoreStuffFragment.Companion companion3 = MoreStuffFragment.Companion;
                Intrinsics.checkNotNullParameter(moreStuffFragment, "this$0");
                // Safe to run when no popup was ever created.
                LoadingPopupWindow loadingPopupWindow = moreStuffFragment.loadingPopup;
                if (loadingPopupWindow != null) {
                    loadingPopupWindow.dismissLoading();
                }
                return;
            case 3:
                DonationSuccessActivity donationSuccessActivity = (DonationSuccessActivity) this.target;
                int i = DonationSuccessActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(donationSuccessActivity, "this$0");
                ((LottieAnimationView) donationSuccessActivity.getCachedView(R.id.animation)).g();
                return;
            case 4:
                PurchaseSuccessActivity purchaseSuccessActivity = (PurchaseSuccessActivity) this.target;
                int i2 = PurchaseSuccessActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(purchaseSuccessActivity, "this$0");
                PurchaseSuccessViewModel viewModel = purchaseSuccessActivity.getViewModel();
                if (viewModel.sharingEnabled.d() != null) {
                    Object d = viewModel.sharingEnabled.d();
                    Intrinsics.checkNotNull(d);
                    if (!((Boolean) d).booleanValue()) {
                        viewModel.sharingEnabled.k(Boolean.TRUE);
                    }
                } else {
                    viewModel.sharingEnabled.k(Boolean.TRUE);
                }
                viewModel.manufactureFlag.k(Boolean.TRUE);
                // The story share runs on the background dispatcher in the view model's scope.
                // trackShare is called right away and does not wait for it.
                Launcher.launch(FeedbackBinder.scopeOf(viewModel), DispatcherProvider.background, new ShareInstagramStorySuspend(viewModel, null), 2);
                viewModel.trackShare("Instagram");
                return;
            case 5:
                ExpandableInfoView expandableInfoView = (ExpandableInfoView) this.target;
                int i3 = ExpandableInfoView.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(expandableInfoView, "this$0");
                // The overlay fade starts on the next frame without an explicit start.
                expandableInfoView.binding.overlayView.animate().alpha(0.0f).setDuration(350);
                int height = expandableInfoView.binding.containerView.getHeight();
                // Target height is the sum of the footer, content and header heights plus a 114 dp
                // margin, animated from the current height. For example, 120 + 400 + 80 px plus
                // the margin in px.
                ValueAnimator ofInt = ValueAnimator.ofInt(height, AppUtils.dpToPx(114) + expandableInfoView.binding.footerView.getHeight() + expandableInfoView.binding.contentView.getHeight() + expandableInfoView.binding.headerView.getHeight());
                ofInt.addUpdateListener(new ExpandHeightOrScaleListener(expandableInfoView, 0));
                // Waits 500 ms, then animates over 500 ms.
                ofInt.setStartDelay(500);
                ofInt.setDuration(500);
                ofInt.start();
                return;
            case 6:
                FeedbackBottomSheet feedbackBottomSheet = (FeedbackBottomSheet) this.target;
                int i4 = FeedbackBottomSheet.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(feedbackBottomSheet, "this$0");
                feedbackBottomSheet.hide();
                return;
            case 7:
                Braze.e((Braze) this.target);
                return;
            case 8:
                BrazeXamarinFormsFeedFragment.b((BrazeXamarinFormsFeedFragment) this.target);
                return;
            case 9:
                InAppWebViewClient webViewClient = (InAppWebViewClient) this.target;
                // compareAndSet lets this timeout call onPageFinished only if pageFinished was
                // still false. Once the flag is set, any other path that checks it the same way is
                // skipped.
                if (webViewClient.listener != null && webViewClient.pageFinished.compareAndSet(false, true)) {
                    BrazeLogger.v(InAppWebViewClient.TAG, "Page may not have finished loading, but max wait time has expired. Calling onPageFinished on listener.");
                    webViewClient.listener.onPageFinished();
                    return;
                }
                return;
            case 10:
                ViewWatcher viewWatcher = (ViewWatcher) this.target;
                ViewWatcher.Companion companion4 = ViewWatcher.Companion;
                // Does nothing while CrashShield marks ViewWatcher as crashing. A Throwable from
                // the body is passed to CrashShield.handle.
                if (!CrashShield.isCrashing(ViewWatcher.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(viewWatcher, "this$0");
                        try {
                            View view = AppModule.getRootView(viewWatcher.activityReference.get());
                            Activity activity = viewWatcher.activityReference.get();
                            // Both references can be null, for example after the activity is gone,
                            // and then nothing is attached.
                            if (!(view == null || activity == null)) {
                                ViewHierarchy viewHierarchy = ViewHierarchy.INSTANCE;
                                for (View next : ViewHierarchy.getClickableViews(view)) {
                                    // Views marked sensitive never get a click listener.
                                    if (AppSettings2.isSensitive(next)) {
                                        continue;
                                    }
                                    ViewHierarchy viewHierarchy2 = ViewHierarchy.INSTANCE;
                                    String text = ViewHierarchy.getText(next);
                                    // Listeners are attached only to views with 1 to 300
                                    // characters of text.
                                    if (text.length() > 0 && text.length() <= 300) {
                                        ViewClickListener.Companion companion5 = ViewClickListener.Companion;
                                        String localClassName = activity.getLocalClassName();
                                        Intrinsics.checkNotNullExpressionValue(localClassName, "activity.localClassName");
                                        companion5.attach(next, view, localClassName);
                                    }
                                }
                                return;
                            }
                            return;
                        } catch (Exception unused) {
                            return;
                        }
                    } catch (Throwable th) {
                        CrashShield.handle(th, ViewWatcher.class);
                        return;
                    }
                } else {
                    return;
                }
            default:
                FirebaseMessaging.g((FirebaseMessaging) this.target);
                return;
        }
    }

    public MultiRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
