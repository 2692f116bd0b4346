package app.listeners;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.app.tgtg.R;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationActivity;
import com.app.tgtg.activities.tabdiscover.DiscoverViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.di2.Checks;
import app.discover.DiscoverFragment;
import app.discover2.ExpandHeightListener;
import app.discover2.ItemClickHandler;
import app.discover2.PostAnimator;
import app.discover2.TitleLayoutListener;
import app.user.session.ItemFavoriteCoroutine;
import binders.FeedbackBinder;
import consumers.ValueConsumer;
import coroutines.CoroutineBuilders;
import events.ItemEvent;
import events.ItemResult;
import handlers.EventCallback;
import items.Item;
import managers.DeviceLocationManager;
import permissions.PermissionChecks;
import utils.AnimatorEndListenerAdapter;
import utils.AppUtils;

import java.util.Iterator;

/**
 * Runs the screen callback selected by {@code action} against {@code target}.
 */
public final class ScreenActionConsumer implements ValueConsumer
{
    /**
     * Selects the branch in accept(). Any value other than 0 to 7 takes the default branch, which
     * treats target as a PopupWindow.
     */
    public final int action;
    public final Object target;

    @Override
    public final void accept( Object value )
    {
        // Each case casts target, and where used value, to a fixed type, so action and target must
        // be paired correctly at construction. A mismatch throws ClassCastException here.
        switch ( action )
        {
            case    0:
                LocationPickerFragment fragment =
                        (LocationPickerFragment) target;
                Checks.checkNotNullParameter( fragment, "this$0" );

                LocationViewFragment viewFragment = fragment.viewFragment;
                if ( viewFragment == null )
                {
                    // The helper is expected to throw. The throw null still stops the branch if it
                    // returns, so a null viewFragment is never used.
                    Checks.throwUninitializedPropertyAccessException( "viewFragment" );
                    throw null;
                }
                // Order matters: permission first, then the device location setting, and only when
                // both pass is the current location used.
                if ( PermissionChecks.checkPermission( viewFragment.requireContext(), "android.permission.ACCESS_FINE_LOCATION" ) != 0 )
                {
                    // Request code 1 identifies this request in the fragment's permission result
                    // callback.
                    viewFragment.requestPermissions( new String[]{ "android.permission.ACCESS_FINE_LOCATION" }, 1 );
                }
                else if ( !viewFragment.getLocationManager().isLocationEnabled() )
                {
                    DeviceLocationManager locationManager = viewFragment.getLocationManager();
                    FragmentActivity requireActivity = viewFragment.requireActivity();
                    Checks.checkNotNullExpressionValue( requireActivity, "requireActivity()" );
                    locationManager.requestLocationSettings( requireActivity );
                }
                else
                {
                    viewFragment.useCurrentLocation();
                }
                break;
            case    1:
                DiscoverFragment discoverFragment =
                        (DiscoverFragment) target;
                Item item = (Item) value;
                DiscoverFragment.Companion companion =
                        DiscoverFragment.Companion;

                Checks.checkNotNullParameter( discoverFragment, "this$0" );
                Checks.checkNotNullExpressionValue( item, "item" );

                DiscoverViewModel discoverViewModel =
                        discoverFragment.getViewModel();

                // value is the tapped Item. The favorite change runs as a coroutine in the view
                // model's scope.
                CoroutineBuilders.launch(
                        FeedbackBinder.getScope( discoverViewModel ),
                        null,
                        new ItemFavoriteCoroutine(
                                discoverViewModel,
                                item,
                                discoverFragment.host,
                                null
                        ),
                        3
                );
                break;
            case    2:
                OrderActivity activity = (OrderActivity) target;
                int orderMarker = OrderActivity.initMarker;
                Checks.checkNotNullParameter( activity, "this$0" );

                BottomSheetBehavior<View> behavior = activity.bottomSheetBehavior;
                if ( behavior == null )
                {
                    Checks.throwUninitializedPropertyAccessException( "bottomsheetBehavior" );
                    throw null;
                }
                // 92 dp is converted to pixels, so the offset scales with screen density.
                activity.adjustBottomSheet(
                        behavior.B(),
                        AppUtils.dpToPx( 92 )
                );
                break;
            case    3:
                PhoneExplanationActivity phoneExplanationActivity =
                        (PhoneExplanationActivity) target;
                View clickedView = (View) value;
                int defaultValue = PhoneExplanationActivity.defaultValue;
                Checks.checkNotNullParameter(
                        phoneExplanationActivity, "this$0"
                );

                phoneExplanationActivity.proceed( false );
                break;
            case    4:
                ItemClickHandler itemClickHandler = (ItemClickHandler) target;
                ItemEvent itemEvent = (ItemEvent) value;
                int handlerMarker = ItemClickHandler.initMarker;
                Checks.checkNotNullParameter( itemClickHandler, "this$0" );

                EventCallback<ItemEvent, ItemResult> callback = itemClickHandler.callback;
                if ( null != callback )
                {
                    ItemResult tag = itemClickHandler.tag;
                    callback.invoke( itemEvent, tag );
                }
                break;
            case    5:
                PostAnimator postAnimator = (PostAnimator) target;
                Checks.checkNotNullParameter( postAnimator, "this$0" );

                postAnimator.binding
                        .button
                        .animate()
                        .alpha( 0f )
                        .setDuration( 500 );
                // Disabled as the fade starts, so the button cannot be tapped during the 500 ms
                // fade-out.
                postAnimator.binding.button.setEnabled( false );
                postAnimator.binding
                        .subtitle
                        .animate()
                        .alpha( 0f )
                        .setDuration( 500 );

                View titlePost = postAnimator.binding.titlePost;
                // Made visible at alpha 0 so it takes part in layout and gets a measured size
                // without being seen yet.
                titlePost.setAlpha( 0f );
                titlePost.setVisibility( View.VISIBLE );

                Iterator<View> iterator = postAnimator.views
                        .iterator();

                while ( iterator.hasNext() )
                {
                    View key = iterator.next();
                    View v = key;
                    v.animate()
                            .alpha( 0f )
                            .setDuration( 500 );
                }

                View titlePost_ = postAnimator.binding.titlePost;
                Checks.checkNotNullExpressionValue( titlePost_, "binding.titlePost" );

                // The listener runs after the next layout pass, once titlePost has its measured
                // size.
                titlePost_.getViewTreeObserver().addOnGlobalLayoutListener(
                        new TitleLayoutListener( titlePost_, postAnimator )
                );

                // Grows from the header height to the full content height plus a fixed margin
                int startHeight = postAnimator.binding.header.getHeight();
                // Heights are read now. A view that has not been laid out yet reports 0.
                int contentHeight = postAnimator.binding.title.getHeight()
                        + postAnimator.binding.image.getHeight()
                        + postAnimator.binding.subtitle.getHeight()
                        + postAnimator.binding.footer.getHeight();

                // Example: header 120 px, content 600 px and 206 dp at density 2 (412 px) animates
                // from 120 to 1012 px.
                ValueAnimator heightAnimator = ValueAnimator.ofInt(
                        startHeight,
                        AppUtils.dpToPx( 206 ) + contentHeight
                );

                AnimatorEndListenerAdapter endListener = new AnimatorEndListenerAdapter( null, 15 );
                endListener.onEnd = new SwitchConsumer( postAnimator, 4 );
                heightAnimator.addListener( endListener );

                heightAnimator.addUpdateListener( new ExpandHeightListener( postAnimator ) );
                heightAnimator.setDuration( 250 );
                // The 500 ms delay matches the fade duration, so the 250 ms growth starts after
                // the fades end.
                heightAnimator.setStartDelay( 500 );

                heightAnimator.start();
                break;
            case    6:
                AddVoucherActivity addVoucherActivity = (AddVoucherActivity) target;
                View view = (View) value;
                int voucherMarker = AddVoucherActivity.initMarker;
                Checks.checkNotNullParameter( addVoucherActivity, "this$0" );

                addVoucherActivity.onBackPressed();
                break;
            case    7:
                UnlockHiddenStoreActivity unlockHiddenStoreActivity = (UnlockHiddenStoreActivity) target;
                Boolean unlockHiddenStoreAction = (Boolean) value;
                int unlockMarker = UnlockHiddenStoreActivity.initMarker;
                Checks.checkNotNullParameter( unlockHiddenStoreActivity, "this$0" );
                Class<HiddenStoresActivity> hiddenStoresClass = HiddenStoresActivity.class;

                // value must be a non-null Boolean. true means the unlock succeeded, and false
                // shows the error.
                Checks.checkNotNull( unlockHiddenStoreAction );
                if ( unlockHiddenStoreAction.booleanValue() )
                {
                    // As task root there is no caller to return a result to, so the hidden stores
                    // screen is opened with the success flag. Otherwise RESULT_OK is reported to
                    // the caller.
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
                    }

                    // This transition applies to the finish() below.
                    unlockHiddenStoreActivity.overridePendingTransition(
                            R.anim.slide_in_from_left_to_right,
                            R.anim.slide_out_from_left_to_right
                    );

                    Activity activity_ = (Activity) unlockHiddenStoreActivity;
                    // The keyboard is hidden before finishing, while the activity still exists.
                    AppUtils.hideKeyboard( activity_ );
                    unlockHiddenStoreActivity.finish();
                }
                else
                {
                    int hiddenStoreError = R.string.unlock_hidden_store_error;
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

    /**
     * Arguments are target then action, the reverse of the field order.
     */
    public ScreenActionConsumer( Object target, int action )
    {
        this.action = action;
        this.target = target;
    }
}
