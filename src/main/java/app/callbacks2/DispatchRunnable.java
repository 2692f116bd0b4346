package app.callbacks2;

import app.di2.Checks;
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

import app.discover2.DiscoverHowDoesItWorkView;
import map.MapFragment;
import favorites.MapOverlayFragment;
import app.payment.PaymentCallback;
import settings.AppSettings2;
import session.UserSession;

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
                PaymentSheetFragment.Companion companion = PaymentSheetFragment.Companion;
                Checks.checkNotNullParameter(this$0, "this$0");
                Item selectedItem = this$0.getViewModel().getSelectedItem();
                if (selectedItem != null) {
                    PaymentCallback paymentCallback = this$0.callback;
                    if (paymentCallback != null) {
                        paymentCallback.onItemSelected(selectedItem, this$0.getOrderArgs().getSelectedProvider());
                    } else {
                        Checks.throwUninitialized("callback");
                        throw null;
                    }
                }
                this$0.dismiss();
                return;
            case 1:
                int i2 = ItemViewActivity.DEFAULT_FLAG;
                Checks.checkNotNullParameter((ConstraintLayout) obj, "$this_with");
                // Fades the layout out while lifting it 40 px over 400 ms, after a 3000 ms start
                // delay, so the exit finishes about 3.4 s after this runs.
                ViewPropertyAnimator duration = ((ConstraintLayout) obj).animate().setDuration(400);
                duration.alpha(0.0f);
                duration.translationY(-40.0f);
                duration.setStartDelay(3000);
                // The end action hides the faded layout (app.callbacks.DispatchRunnable kind 1: GONE).
                duration.withEndAction(new app.callbacks.DispatchRunnable(obj, 1));
                duration.start();
                return;
            case 2:
                // The voucher tooltip screen (voucher.VoucherTooltipFragment, its R.Ids views and its
                // per-user "_voucherToolTipHasBeenSeen" flag) is not part of the app's sources, and no
                // screen posts this kind.
                throw new UnsupportedOperationException("no voucher tooltip screen posts kind 2");
            case 3:
                MapFragment this$03 = (MapFragment) obj;
                int i4 = MapFragment.DEFAULT_FLAG;
                Checks.checkNotNullParameter(this$03, "this$0");
                // Calls the fragment's own onResume() to rerun its resume logic. No lifecycle
                // event is dispatched.
                this$03.onResume();
                return;
            case 4:
                MapOverlayFragment this$04 = (MapOverlayFragment) obj;
                Checks.checkNotNullParameter(this$04, "this$0");
                this$04.loadItems(this$04.getViewModel().nextPage());
                return;
            case 5:
                // The post-purchase email prompt (postpurchase.PostPurchaseEmailFragment: focuses its
                // email input, sets the hint and opens the keyboard) is not part of the app's sources;
                // only the unused app.order.reminder.AnimatorTextConsumer posts this kind.
                throw new UnsupportedOperationException("no post-purchase email prompt posts kind 5");
            case 6:
                ((DiscoverHowDoesItWorkView) obj).runLogoAnimation();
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
                Checks.checkNotNullParameter(this$06, "this$0");
                // Same exit pattern as kind 1 but shorter: 200 ms, a 20 px lift, after a 3000 ms
                // delay.
                ViewPropertyAnimator duration2 = this$06.animate().setDuration(200L);
                duration2.alpha(0.0f);
                duration2.translationY(-20.0f);
                duration2.setStartDelay(3000L);
                // ViewActionRunnable(bar, 5) was an R8-merged end action: the faded bar is hidden (8 = GONE).
                duration2.withEndAction(() -> this$06.setVisibility(8));
                duration2.start();
                return;
            case 9:
                Context context = (Context) this.target;
                Checks.checkNotNullParameter(context, "$context");
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, R.string.generic_error_servers_are_busy, 0).show();
                return;
            case 10:
                // Adyen's card component posts its own private runnable (card.d_2) on its handler;
                // the app never posts this kind.
                throw new UnsupportedOperationException("Adyen keeps its own runnable");
            default:
                // FirebaseMessaging's private service-intent timeout (it logs "Service took too long
                // to process intent" and finishes the task); the app never posts these kinds.
                throw new UnsupportedOperationException("FirebaseMessaging keeps its own runnable");
        }
    }
}
