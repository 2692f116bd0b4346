/*
 * Runs one UI callback, chosen by the integer action fixed at construction, against a target whose
 * type depends on that action; the callback's argument arrives as value. Action 0 handles the
 * location picker's current-location tap, 3 and 6 react to a view click on their activity, 7
 * handles an unlock attempt's outcome, and any number outside 0 to 7 dismisses a PopupWindow. Each
 * branch casts target, and usually value, to its own expected type, so pairing an action with the
 * wrong target throws ClassCastException on the first call to accept.
 */
package app.listeners;

import app.di2.Checks;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.app.tgtg.R;
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity;

import functions.ValueConsumer;
import session.LocationManager;
import utils.AppUtils;


/**
 * Runs the screen callback selected by {@code action} against {@code target}.
 */
public final class ScreenActionConsumer implements ValueConsumer
{
    public final int action;
    /**
     * Receiver of the callback, held as Object and cast per branch: a LocationPickerFragment for
     * 0, a PhoneExplanationActivity for 3, an AddVoucherActivity for 6, an
     * UnlockHiddenStoreActivity for 7, otherwise a PopupWindow.
     */
    public final Object target;

    @Override
    public final void accept( Object value )
    {
        switch ( action )
        {
            case    0:
                LocationPickerFragment fragment =
                        (LocationPickerFragment) target;
                Checks.checkNotNullParameter( fragment, "this$0" );

                PushSettings viewFragment = fragment.viewFragment;
                // viewFragment must be set before any click arrives; while it is still null, the
                // helper reports the uninitialized property by name.
                if ( viewFragment == null )
                {
                    Checks.throwUninitializedPropertyAccessException( "viewFragment" );
                    // If the helper returns instead of throwing, throw null raises a
                    // NullPointerException, so execution never reaches the permission check with a
                    // null fragment.
                    throw null;
                }
                // Steps run in a fixed order: first the fine-location permission (any result other
                // than 0, PERMISSION_GRANTED, means not granted), then location services, then the
                // current location; each tap advances at most one step.
                if ( ContextCompat.checkSelfPermission( viewFragment.requireContext(), "android.permission.ACCESS_FINE_LOCATION" ) != 0 )
                {
                    // The fragment's permission-result callback receives request code 1; nothing
                    // more happens here until the user answers.
                    viewFragment.requestPermissions( new String[]{ "android.permission.ACCESS_FINE_LOCATION" }, 1 );
                }
                else if ( !viewFragment.getLocationManager().isLocationEnabled() )
                {
                    LocationManager locationManager = viewFragment.getLocationManager();
                    FragmentActivity requireActivity = viewFragment.requireActivity();
                    Checks.checkNotNullExpressionValue( requireActivity, "requireActivity()" );
                    locationManager.openSettings( requireActivity );
                }
                else
                {
                    viewFragment.useCurrentLocation();
                }
                break;
            // Kinds 1 (favourite an item from DiscoverFragment), 2 (re-fit OrderActivity's bottom
            // sheet), 4 (ItemClickHandler's item event callback) and 5 (PostAnimator, the rating
            // card's post-submit animation) belong to screens the app now does otherwise: no file
            // builds this consumer with them, and their classes and members (ItemClickHandler,
            // PostAnimator, TitleLayoutListener, events.ItemEvent/ItemResult, handlers.EventCallback,
            // OrderActivity.adjustBottomSheet) exist nowhere. See the first commit for their steps.
            case    1:
            case    2:
                throw new UnsupportedOperationException( "no screen builds ScreenActionConsumer kind " + action );
            case    3:
                PhoneExplanationActivity phoneExplanationActivity =
                        (PhoneExplanationActivity) target;
                View clickedView = (View) value;
                int defaultValue = PhoneExplanationActivity.defaultValue;
                Checks.checkNotNullParameter(
                        phoneExplanationActivity, "this$0"
                );

                // The clicked view is not used; every click on this target ends in proceed(false).
                phoneExplanationActivity.proceed( false );
                break;
            case    4:
            case    5:
                throw new UnsupportedOperationException( "no screen builds ScreenActionConsumer kind " + action );
            case    6:
                AddVoucherActivity addVoucherActivity = (AddVoucherActivity) target;
                View view = (View) value;
                int voucherMarker = AddVoucherActivity.initMarker;
                Checks.checkNotNullParameter( addVoucherActivity, "this$0" );

                // A click here runs the activity's own back handling, the same path the system
                // back button takes.
                addVoucherActivity.onBackPressed();
                break;
            case    7:
                UnlockHiddenStoreActivity unlockHiddenStoreActivity = (UnlockHiddenStoreActivity) target;
                // The unlock outcome: true for success, false for failure; the check below rejects
                // a null Boolean before it is unboxed.
                Boolean unlockHiddenStoreAction = (Boolean) value;
                int unlockMarker = UnlockHiddenStoreActivity.initMarker;
                Checks.checkNotNullParameter( unlockHiddenStoreActivity, "this$0" );
                Class<HiddenStoresActivity> hiddenStoresClass = HiddenStoresActivity.class;

                Checks.checkNotNull( unlockHiddenStoreAction );
                if ( unlockHiddenStoreAction.booleanValue() )
                {
                    // As the task's root, this activity has no hidden-stores screen beneath it, so
                    // one is started with a success flag and forward slides; otherwise the screen
                    // below receives RESULT_OK with reverse slides.
                    if( unlockHiddenStoreActivity.isTaskRoot() )
                    {
                        Intent nextActivity = new Intent(
                                unlockHiddenStoreActivity,
                                hiddenStoresClass
                        );
                        nextActivity.putExtra( "SHOW_UNLOCK_SUCCESS", true );
                        unlockHiddenStoreActivity.startActivity( nextActivity );
                        unlockHiddenStoreActivity.overridePendingTransition(
                                R.anim.slide_in_from_right_to_left,
                                R.anim.slide_out_from_right_to_left
                        );
                    }
                    else
                    {
                        unlockHiddenStoreActivity.setResult( Activity.RESULT_OK );
                        unlockHiddenStoreActivity.overridePendingTransition(
                                R.anim.slide_in_from_left_to_right,
                                R.anim.slide_out_from_left_to_right
                        );
                    }

                    // Both success paths hide the soft keyboard and finish this activity, so the
                    // unlock screen never stays open after a success.
                    AppUtils.hideKeyboard( unlockHiddenStoreActivity );
                    unlockHiddenStoreActivity.finish();
                }
                else
                {
                    int hiddenStoreError = R.string.unlock_hidden_store_error;
                    // On failure the activity stays open and shows the unlock error string, so the
                    // user can try again.
                    unlockHiddenStoreActivity.showError( hiddenStoreError );
                }
                break;
            default:
                PopupWindow popupWindow = (PopupWindow) target;
                View view_ = (View) value;
                int noFlags = PrivacyActionActivity.noFlags;
                Checks.checkNotNullParameter( popupWindow, "$popupWindow" );

                popupWindow.dismiss();
        }
    }

    public ScreenActionConsumer( Object target, int action )
    {
        this.action = action;
        this.target = target;
    }
}
