/*
 * Routes View clicks from several unrelated screens through one OnClickListener. The constructor
 * stores a target object and an integer kind, and onClick switches on kind, casts the target to
 * that screen's type and runs its action. Each kind must be paired with a target of the right
 * class, because a mismatch fails with a ClassCastException at click time, not at construction.
 * The actions finish or back out of a screen, share an item link, open the order list, dismiss a
 * popup or request a refund.
 */
package app.onboarding;

import app.di2.Checks;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import analytics.AnalyticsScreen;

import app.ui.morestuff.MoreStuffFragment;

import com.app.tgtg.R;
import com.app.tgtg.activities.itemview.ItemViewViewModel;
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.AccountDetailsActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity;
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaActivity;
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundActivity;
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity;
import com.app.tgtg.model.remote.item.response.Item;
import com.app.tgtg.model.remote.support.RefundType;
import com.braze.ui.inappmessage.views.InAppMessageFullView;

import utils.AppUtils;

// One listener class shared by several screens; kind selects the handler.
public final class ClickDispatcher implements View.OnClickListener
{
    /**
     * Chooses the branch in onClick. Values 0 to 9 are handled, and any other value throws on the
     * first click.
     */
    public final int kind;

    /**
     * The object the chosen branch acts on, and its expected class depends on kind; for example,
     * kind 4 expects a PopupWindow.
     */
    public final Object target;

    public ClickDispatcher(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    public final void onClick(View view)
    {
        OnboardingFragment fragment;
        switch (this.kind)
        {
            // Kind 0 tracks the onboarding-completed event, then marks completion in the view
            // model, and only then finishes the hosting activity, so the completed state is
            // already set when the screen closes.
            case 0:
                fragment = (OnboardingFragment) this.target;
                int fragmentCode = OnboardingFragment.INITIAL_PAGE;
                // A null target passes the cast but throws here, before any tracking or navigation
                // happens.
                Checks.checkNotNullParameter(fragment, "this$0");
                fragment.getEventTrackingManager().track(AnalyticsScreen.ACTION_ONBOARDING_COMPLETED);
                fragment.getViewModel().markCompleted();
                fragment.requireActivity().finish();
                return;
            case 1:
                ManufacturerItemDetailsActivity itemActivity = (ManufacturerItemDetailsActivity) this.target;
                int itemCode = ManufacturerItemDetailsActivity.INITIAL_CODE;
                Checks.checkNotNullParameter(itemActivity, "this$0");
                // Reads the item the view model currently holds; if none is loaded yet, the click
                // does nothing.
                Item item = (Item) itemActivity.getViewModel().item.getValue();
                if (item != null)
                {
                    ItemViewViewModel viewModel = itemActivity.getViewModel();
                    AnalyticsScreen event = AnalyticsScreen.ACTION_SHARE_ITEM_INITIATED;
                    viewModel.analytics.track(event);
                    // The share text is the item id placed between a fixed prefix and a trailing
                    // slash, so id 42 makes the link end in item/42/.
                    String sharingUrl = "https://share.mealrescue.example/item/" + item.getInformation().getItemId() + "/";
                    Checks.checkNotNullParameter(sharingUrl, "sharingUrl");
                    // A plain-text SEND intent wrapped in a chooser with an empty title lets the
                    // user pick any app that accepts shared text.
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.TEXT", sharingUrl);
                    itemActivity.startActivity(Intent.createChooser(shareIntent, ""));
                }
                return;
            // Kind 2 tracks the same onboarding-completed event as kind 0 but only finishes the
            // about screen, with no view model update.
            case 2:
                ManufacturerAboutActivity aboutActivity = (ManufacturerAboutActivity) this.target;
                int aboutCode = 0;
                Checks.checkNotNullParameter(aboutActivity, "this$0");
                aboutActivity.getEventTrackingManager().track(AnalyticsScreen.ACTION_ONBOARDING_COMPLETED);
                aboutActivity.finish();
                return;
            case 3:
                // Kind 3 starts the order list through the fragment's activity with request code
                // 1000, so the result is delivered to the activity's onActivityResult rather than
                // the fragment's.
                MoreStuffFragment moreStuffFragment = (MoreStuffFragment) this.target;
                MoreStuffFragment.Companion companion = MoreStuffFragment.companion;
                Checks.checkNotNullParameter(moreStuffFragment, "this$0");
                FragmentActivity activity = moreStuffFragment.requireActivity();
                Checks.checkNotNullExpressionValue(activity, "requireActivity()");
                Intent intent = new Intent(activity, OrderListActivity.class);
                activity.startActivityForResult(intent, 1000);
                // The slide animations replace the default transition; they take effect only when
                // set right after the activity is started.
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left);
                return;
            case 4:
                PopupWindow popupWindow = (PopupWindow) this.target;
                Checks.checkNotNullParameter(popupWindow, "$popupWindow");
                popupWindow.dismiss();
                return;
            // Kinds 5, 6 and 8 go through onBackPressed, so any back handling in those activities
            // runs. Kind 7 calls finish directly and skips it.
            case 5:
                AccountDetailsActivity accountActivity = (AccountDetailsActivity) this.target;
                int initialValue = 0;
                Checks.checkNotNullParameter(accountActivity, "this$0");
                accountActivity.onBackPressed();
                return;
            case 6:
                NotificationSettingsActivity settingsActivity = (NotificationSettingsActivity) this.target;
                int settingsCode = NotificationSettingsActivity.DEFAULT_CODE;
                Checks.checkNotNullParameter(settingsActivity, "this$0");
                settingsActivity.onBackPressed();
                return;
            case 7:
                PrivacyActionActivity privacyActivity = (PrivacyActionActivity) this.target;
                int privacyCode = PrivacyActionActivity.DEFAULT_CODE;
                Checks.checkNotNullParameter(privacyActivity, "this$0");
                privacyActivity.finish();
                return;
            case 8:
                DranoNiaActivity co2eActivity = (DranoNiaActivity) this.target;
                int initialValue2 = DranoNiaActivity.DEFAULT_FLAGS;
                Checks.checkNotNullParameter(co2eActivity, "this$0");
                co2eActivity.onBackPressed();
                return;
            case 9:
                // Kind 9 asks for a refund to the original payment method; what follows is decided
                // by the activity's requestRefund.
                AutoRefundActivity refundActivity = (AutoRefundActivity) this.target;
                int refundCode = AutoRefundActivity.INITIAL_CODE;
                Checks.checkNotNullParameter(refundActivity, "this$0");
                refundActivity.requestRefund(RefundType.ORIGINAL_PAYMENT);
                return;
            default:
                // Only Braze's private resetMessageMargins lambda went here; no caller passes such a kind.
                throw new UnsupportedOperationException("ClickDispatcher kind " + this.kind);
        }
    }
}
