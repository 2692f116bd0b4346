package app.callbacks2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity;
import com.app.tgtg.customview.AlertBanner;
import com.app.tgtg.customview.BottomFadingScrollView;
import com.app.tgtg.customview.MessageBarView;
import com.app.tgtg.model.remote.item.response.Item;

import callbacks.ViewActionRunnable;
import callbacks.ViewRunnable;
import cardpayment.AdyenHolder;
import kotlin.jvm.internal.Intrinsics;
import collections.CollectionUtils;
import app.discover2.DiscoverHowDoesItWorkView;
import map.MapFragment;
import favorites.MapOverlayFragment;
import messaging.IntentServiceConnection;
import payment.PaymentCallback;
import postpurchase.PostPurchaseEmailFragment;
import settings.AppSettings2;
import session.UserSession;
import voucher.VoucherTooltipFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

// Runs one of several UI callbacks, selected by kind.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 10 each expect a specific target type, and any
     * other value treats the target as an IntentServiceConnection.ServiceIntentTask.
     */
    public final int kind;
    /**
     * Cast in run() to the type that kind selects, so a mismatched pair fails with
     * ClassCastException when the runnable executes, not when it is built.
     */
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // The selected item and provider go to the callback before the sheet is dismissed.
                // With no selected item it is dismissed without notifying, and an unset callback
                // throws before dismiss() is reached.
                PaymentSheetFragment this$0 = (PaymentSheetFragment) obj;
                PaymentSheetFragment.Companion companion = PaymentSheetFragment.COMPANION;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Item selectedItem = this$0.getViewModel().getSelectedItem();
                if (selectedItem != null) {
                    PaymentCallback paymentCallback = this$0.callback;
                    if (paymentCallback != null) {
                        paymentCallback.onItemSelected(selectedItem, this$0.getOrderArgs().getSelectedProvider());
                    } else {
                        Intrinsics.throwUninitialized("callback");
                        throw null;
                    }
                }
                this$0.dismiss();
                return;
            case 1:
                int i2 = ItemViewActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter((ConstraintLayout) obj, "$this_with");
                // Fades the layout out while lifting it 40 px over 400 ms, after a 3000 ms start
                // delay, so the exit finishes about 3.4 s after this runs.
                ViewPropertyAnimator duration = ((ConstraintLayout) obj).animate().setDuration(400);
                duration.alpha(0.0f);
                duration.translationY(-40.0f);
                duration.setStartDelay(3000);
                duration.start();
                duration.withEndAction(new ViewRunnable((ConstraintLayout) obj, 1));
                return;
            case 2:
                VoucherTooltipFragment this$02 = (VoucherTooltipFragment) obj;
                int i3 = VoucherTooltipFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                ((AlertBanner) this$02.findView(R.Ids.alertBanner)).clearAnimation();
                ArrayList list = CollectionUtils.toList((AlertBanner) this$02.findView(R.Ids.alertBanner));
                UserSession.Companion companion2 = UserSession.companion;
                String userId = UserSession.instance.getUser().getUserId();
                SharedPreferences userSettings = AppSettings2.userSettings;
                if (userSettings == null) {
                    Intrinsics.throwUninitialized("usersettings");
                    throw null;
                }
                // The popup box and triangle join the slide only while this user's seen flag is
                // false. The key is built from the user id, and a missing flag reads as false.
                if (!userSettings.getBoolean(Intrinsics.prefKey(userId, "_voucherToolTipHasBeenSeen"), false)) {
                    list.add((BottomFadingScrollView) this$02.findView(R.Ids.svPopupBox));
                    list.add((ImageView) this$02.findView(R.Ids.ivTriangle));
                }
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((View) it.next()).animate().translationY(0.0f).setInterpolator(new LinearInterpolator()).setDuration(400).start();
                }
                ArrayList list2 = CollectionUtils.toList((AlertBanner) this$02.findView(R.Ids.alertBanner));
                UserSession.Companion companion3 = UserSession.companion;
                String userId2 = UserSession.instance.getUser().getUserId();
                SharedPreferences userSettings2 = AppSettings2.userSettings;
                if (userSettings2 == null) {
                    Intrinsics.throwUninitialized("usersettings");
                    throw null;
                }
                // Same seen check as above. The popup background is added only to this fade-in
                // list, not to the slide list.
                if (!userSettings2.getBoolean(Intrinsics.prefKey(userId2, "_voucherToolTipHasBeenSeen"), false)) {
                    list2.add((ConstraintLayout) this$02.findView(R.Ids.clPopupBackground));
                }
                Iterator it2 = list2.iterator();
                while (it2.hasNext()) {
                    ((View) it2.next()).animate().alpha(1.0f).setInterpolator(new LinearInterpolator()).setDuration(400).start();
                }
                ((TextView) this$02.findView(R.Ids.tvBottomText)).setVisibility(8);
                ((ImageView) this$02.findView(R.Ids.ivBottomIcon)).setVisibility(8);
                ((ImageView) this$02.findView(R.Ids.ivTopIcon)).setVisibility(8);
                ((TextView) this$02.findView(R.Ids.tvBottomTitle)).setVisibility(8);
                // The bottom text and icons were just set to GONE (8). While no tooltip is
                // visible, the top text is centred (17) and the popup pieces are made VISIBLE (0)
                // with the box fully opaque.
                AppSettings2 appSettings23 = AppSettings2.instance;
                if (!appSettings23.isTooltipVisible()) {
                    ((TextView) this$02.findView(R.Ids.tvTopText)).setGravity(17);
                    ((ConstraintLayout) this$02.findView(R.Ids.clPopupBackground)).setVisibility(0);
                    ((BottomFadingScrollView) this$02.findView(R.Ids.svPopupBox)).setVisibility(0);
                    ((ImageView) this$02.findView(R.Ids.ivTriangle)).setVisibility(0);
                    ((BottomFadingScrollView) this$02.findView(R.Ids.svPopupBox)).setAlpha(1.0f);
                }
                // Runs whether or not the tooltip branch applied, after all view changes.
                AppSettings2.instance.refreshState();
                return;
            case 3:
                MapFragment this$03 = (MapFragment) obj;
                int i4 = MapFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Calls the fragment's own onResume() to rerun its resume logic. No lifecycle
                // event is dispatched.
                this$03.onResume();
                return;
            case 4:
                MapOverlayFragment this$04 = (MapOverlayFragment) obj;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                this$04.loadItems(this$04.getViewModel().nextPage());
                return;
            case 5:
                PostPurchaseEmailFragment this$05 = (PostPurchaseEmailFragment) obj;
                // Focus is requested before the keyboard, since showSoftInput targets the focused
                // input (1 is SHOW_IMPLICIT). Without the service, the hint and focus still apply.
                this$05.binding.hintLabel.setText(this$05.context.getString(R.string.postpurchase_email_promt_hint));
                this$05.binding.emailInput.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) this$05.getContext().getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(this$05.binding.emailInput, 1);
                    return;
                }
                return;
            case 6:
                DiscoverHowDoesItWorkView.runLogoAnimation((DiscoverHowDoesItWorkView) obj);
                return;
            case 7:
                int i5 = ContactUsActivity.DEFAULT_FLAG;
                ContactUsActivity contactUsActivity = (ContactUsActivity) obj;
                contactUsActivity.setHelperBoxTitle(R.string.contact_us_helper_box_general_title);
                contactUsActivity.setHelperBoxDescription(R.string.contact_us_helper_box_general_description);
                contactUsActivity.showHelperBox();
                return;
            case 8:
                MessageBarView this$06 = (MessageBarView) obj;
                int i6 = MessageBarView.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                // Same exit pattern as kind 1 but shorter: 200 ms, a 20 px lift, after a 3000 ms
                // delay.
                ViewPropertyAnimator duration2 = this$06.animate().setDuration(200L);
                duration2.alpha(0.0f);
                duration2.translationY(-20.0f);
                duration2.setStartDelay(3000L);
                duration2.start();
                duration2.withEndAction(new ViewActionRunnable(this$06, 5));
                return;
            case 9:
                Context context = (Context) this.target;
                Intrinsics.checkNotNullParameter(context, "$context");
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, R.string.generic_error_servers_are_busy, 0).show();
                return;
            case 10:
                AdyenHolder this$07 = (AdyenHolder) obj;
                // Work is posted to the holder's dispatcher rather than run on the current thread.
                this$07.dispatcher.post(new com.adyen.checkout.card.d_2(this$07, 6));
                return;
            default:
                IntentServiceConnection.ServiceIntentTask serviceIntentTask = (IntentServiceConnection.ServiceIntentTask) obj;
                // Throws NullPointerException here if the target is null, before anything is
                // logged.
                Objects.requireNonNull(serviceIntentTask);
                // Logs the intent action, then finishes the task even though processing did not
                // complete.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + serviceIntentTask.intent.getAction() + " App may get closed.");
                serviceIntentTask.finish();
                return;
        }
    }
}
