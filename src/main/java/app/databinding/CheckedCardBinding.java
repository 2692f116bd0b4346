/*
 * Finds a card's views by id and wraps them in a binding. bindViews is the entry point and the
 * constructor only stores the references. bindViews checks the icon, then an inner constraint
 * layout, then the title, and stops at the first one that is missing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

import androidx.viewbinding.ViewBindings;

public final class CheckedCardBinding {
    public final ImageView checkedIcon;
    public final View rootView;
    public final TextView titleView;

    public CheckedCardBinding(View rootView2, ImageView checkedIcon2, TextView titleView2) {
        this.rootView = rootView2;
        this.checkedIcon = checkedIcon2;
        this.titleView = titleView2;
    }

    public static CheckedCardBinding bindViews(View rootView2) {
        // Throws ClassCastException before any lookup if the given root is not a CardView.
        CardView root = (CardView) rootView2;
        ImageView checkedIcon2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.checkedIv);
        if (checkedIcon2 != null) {
            // This layout must be present for binding to succeed, but the binding does not keep
            // it.
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, R.id.constraint);
            if (constraintLayout != null) {
                TextView titleView2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.title);
                if (titleView2 != null) {
                    return new CheckedCardBinding(root, checkedIcon2, titleView2);
                }
                String resourceName = rootView2.getResources().getResourceName(R.id.title);
                // Each failure throws NullPointerException naming the missing id's resource.
                // Because the checks run in order, a card missing both the icon and the title
                // reports only the icon.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            String resourceName2 = rootView2.getResources().getResourceName(R.id.constraint);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
        String resourceName3 = rootView2.getResources().getResourceName(R.id.checkedIv);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
    }
}
