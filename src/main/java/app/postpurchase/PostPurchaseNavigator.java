/*
 * Walks the post-purchase flow as a queue of destination names carried in a Bundle.
 * navigateFromBundle takes the head of the list, maps it to a screen and passes the remainder to
 * that screen in its intent extras. A screen whose condition fails is skipped: startScreen calls
 * relaunchWithReceipt, which rebuilds a bundle and re-enters navigateFromBundle with the shorter
 * list. Every re-entry removes one entry, and an emptied list ends in the main-destination branch,
 * so the recursion always stops.
 */
package app.postpurchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import com.app.tgtg.R;
import com.app.tgtg.activities.postpurchase.email.EmailPromptActivity;
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationActivity;
import com.app.tgtg.activities.postpurchase.phone.PhonePromptActivity;
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationActivity;
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessActivity;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity;
import com.app.tgtg.model.remote.UserData;

import session.UserSession;

import java.util.ArrayList;
import java.util.Objects;

import utils.AppUtils;
import app.navigation.MainDestination;

public final class PostPurchaseNavigator
{
    public static void navigateFromBundle( Activity activity, Bundle bundle )
    {

        // On re-entry through relaunchWithReceipt only receiptId and destinations are present, so
        // the other keys read as Bundle defaults: null strings, quantity 0 and isManufacture
        // false.
        String receiptId      = bundle.getString(        "receiptId"        );
        ArrayList<String> destinations  = bundle.getStringArrayList( "destinations" );
        String sharingUrl     = bundle.getString(        "sharingUrl"       );
            String storeName      = bundle.getString( "storeName" );
                Integer quantity        = bundle.getInt( "quantity" );
                Boolean isManufacture = bundle.getBoolean( "isManufacture" );
        // Without a destinations list there is nothing to route, so the call does nothing.
        if ( null == destinations )
        {
            return;
        }

        // An empty list becomes a single DEFAULT entry, which matches no screen below and falls
        // through to the main-destination branch.
        if ( destinations.isEmpty() )
        {
            destinations.add( "DEFAULT" );
        }

        UserSession session = UserSession.instance;
        UserData data = session.userData();

        // Removing the head shortens the list that every branch forwards; for example,
        // [PHONE_EXPLANATION, SUCCESS_SCREEN] leaves [SUCCESS_SCREEN] to pass on.
        String destination = destinations.remove( 0 );
        Objects.requireNonNull( destination );
        // Names are first mapped to a small index, with -1 for any name that is not a
        // post-purchase screen; the second switch acts on that index.
        byte index;
        switch ( destination )
        {
            case    "DONATION_SUCCESS_SCREEN":
                index = 0;
                break;
            case    "PHONE_EXPLANATION":
                index = 1;
                break;
            case    "EMAIL_EXPLANATION":
                index = 2;
                break;
            case    "PHONE_PROMPT":
                index = 3;
                break;
            case    "EMAIL_PROMPT":
                index = 4;
                break;
            case    "SUCCESS_SCREEN":
                index = 5;
                break;
            default:
                index = -1;
        }

        switch ( index )
        {
            case 0:
                // The donation screen is always shown when listed, because its condition is the
                // constant true.
                PostPurchaseNavigator.startScreen(
                        (Class) DonationSuccessActivity.class,
                        true,
                        activity,
                        receiptId,
                        destinations,
                        storeName
                );
                return;
            case 1:
                // Shown only when shouldPromptForPhone holds; for example, with no phone number
                // that check is false, so [PHONE_EXPLANATION, SUCCESS_SCREEN] skips straight to
                // the success screen.
                PostPurchaseNavigator.startScreen(
                        (Class) PhoneExplanationActivity.class,
                        shouldPromptForPhone( data, activity ),
                        activity,
                        receiptId,
                        destinations,
                        storeName
                );
                return;
            case 2:
                // The email screens are shown only when the user data holds a non-empty email;
                // otherwise they are skipped in the same way.
                PostPurchaseNavigator.startScreen(
                        EmailExplanationActivity.class,
                        AppUtils.isNotNullOrEmpty( data.getEmail() ),
                        activity,
                        receiptId,
                        destinations,
                        storeName
                );
                return;
            case 3:
                PostPurchaseNavigator.startScreen(
                        (Class) PhonePromptActivity.class,
                        shouldPromptForPhone( data, activity ),
                        activity,
                        receiptId,
                        destinations,
                        storeName
                );
                return;
            case 4:
                PostPurchaseNavigator.startScreen(
                        (Class) EmailPromptActivity.class,
                        AppUtils.isNotNullOrEmpty( data.getEmail() ),
                        activity,
                        receiptId,
                        destinations,
                        storeName
                );
                return;
            case 5:
                // Unlike startScreen, this intent also carries the sharing URL, quantity and
                // manufacture flag, along with whatever destinations remain.
                Intent intent = new Intent(
                        activity,
                        (Class) PurchaseSuccessActivity.class
                )
                        .putStringArrayListExtra(
                                "DESTINATIONS",
                                destinations
                        )
                        .putExtra(
                                "RECEIPT_ID",
                                receiptId
                        )
                        .putExtra(
                                "SHARING_URL",
                                sharingUrl
                        )
                        .putExtra(
                                "QUANTITY",
                                quantity
                        ).putExtra(
                                "IS_MANUFACTURE",
                                isManufacture
                        );
                activity.startActivity( intent );
                activity.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                );
                return;
            default:

                // Any unrecognized name, DEFAULT included, is read as a
                // MainDestination.Destination constant; Enum.valueOf throws
                // IllegalArgumentException when no constant has exactly that name.
                MainDestination mainDestination = new MainDestination( activity );
                mainDestination.flow = MainDestination.Flow.PURCHASE_COMPLETE;
                mainDestination.setDestination(
                        MainDestination.Destination.valueOf(
                                destination
                        )
                );
                mainDestination.start();
        }
    }

    /**
     * When isNext is true, starts the given class with the remaining destinations, receipt id and
     * store name and a forward slide; when false, nothing is shown and routing moves on to the
     * next entry. The calling activity is not finished here.
     */
    public static void startScreen(
            Class<?> activity,
            boolean isNext,
            Activity appActivity,
            String receiptId,
            ArrayList<String> destinations,
            String storeName
    )
    {
        if ( isNext )
        {
            Intent intent = new Intent(
                    appActivity,
                    activity
            )
                    .putStringArrayListExtra(
                            "DESTINATIONS",
                            destinations
                    )
                    .putExtra(
                            "RECEIPT_ID",
                            receiptId
                    )
                    .putExtra(
                            "STORE_NAME",
                            storeName
                    );
            appActivity.startActivity( intent );
            appActivity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
            );
        }
        else
        {
            relaunchWithReceipt(
                    appActivity,
                    receiptId,
                    destinations
            );
        }
    }

    public static void relaunchWithReceipt( Activity activity, String receiptId, ArrayList<String> destinations )
    {
        Bundle bundle2 = new Bundle();
        bundle2.putString(
                "receiptId",
                receiptId
        );
        bundle2.putStringArrayList(
                "destinations",
                destinations
        );
        navigateFromBundle(
                activity,
                bundle2
        );
    }

    /**
     * True only when the user has a non-empty phone number and the app's notifications are
     * disabled; a missing number or enabled notifications give false.
     */
    public static boolean shouldPromptForPhone( UserData userData, Activity context )
    {
        if ( AppUtils.isNotNullOrEmpty( userData.getPhoneNumber() ) )
        {
            boolean enabled = NotificationManagerCompat.from( context ).areNotificationsEnabled();
            if ( !enabled )
            {
                return true;
            }
        }
        return false;
    }
}
