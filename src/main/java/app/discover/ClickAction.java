/*
 * A single View.OnClickListener that picks one of two click behaviours by kind, with left and
 * right holding two captured objects whose types depend on kind. Kind 0 expects a WebViewFragment
 * and an AlertDialog: it dismisses the dialog and opens this app's page in the system settings.
 * Kind 1 expects an item and a ContactUsActivity and forwards the item to the activity according
 * to its type. Any other kind throws.
 */
package app.discover;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity;

import app.support.ContactIssue;
import app.support.ContactReason;

public final class ClickAction implements View.OnClickListener {

    public final Object left;
    public final Object right;

    /**
     * Only 0 and 1 are handled; any other value makes every click throw.
     */
    public final int kind;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // A mismatch between kind and the objects passed to the constructor shows up here
                // as a ClassCastException at click time, not at construction.
                final WebViewFragment fragment = (WebViewFragment) left;
                final AlertDialog alertDialog = (AlertDialog) right;

                int defaultValue = WebViewFragment.DEFAULT_VALUE;

                alertDialog.dismiss();
                // The package: URI carries this app's own package name, so settings opens this
                // app's details page; getActivity() must be non-null, so the fragment has to be
                // attached when the button is tapped.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + fragment.getActivity().getPackageName()));
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setFlags(268435456);
                fragment.startActivity(intent);
                break;

            case 1:

                final Object item = left;
                final ContactUsActivity contactUsActivity = (ContactUsActivity) right;
                int contactDefaultValue = ContactUsActivity.Defaults.VALUE;

                // An item that is neither a ContactReason nor a ContactIssue is ignored without
                // error.
                if (item instanceof ContactReason) {
                    contactUsActivity.onReasonSelected((ContactReason) item);
                    break;
                } else if (item instanceof ContactIssue) {
                    contactUsActivity.onIssueSelected((ContactIssue) item);
                }
                break;
            default:

                // Braze's BannerImageCardView click lambda, private in the SDK: the card view registers
                // it itself, and the app never builds this listener with another kind.
                throw new UnsupportedOperationException("BannerImageCardView keeps its own click listener");
        }
    }

    public ClickAction(Object x, Object y, int kind) {
        super();
        this.left = x;
        this.right = y;
        this.kind = kind;
    }
}
