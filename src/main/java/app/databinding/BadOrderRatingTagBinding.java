/*
 * Wraps one rating reason tag, a checkbox with its label, in a FrameLayout root. inflate inflates
 * against the given parent without attaching, so the parent's layout params apply, and adds the
 * view itself only when asked; bind then checks both children and casts the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** View binding of bad_order_rating_tag: a toggle (checkbox) with the reason's label over it. */
public final class BadOrderRatingTagBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final CheckBox checkbox;
    public final TextView reasonText;

    private BadOrderRatingTagBinding(FrameLayout rootView, CheckBox checkbox, TextView reasonText) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.reasonText = reasonText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BadOrderRatingTagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bad_order_rating_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BadOrderRatingTagBinding bind(View rootView) {
        CheckBox checkbox = rootView.findViewById(R.id.checkbox);
        TextView reasonText = rootView.findViewById(R.id.reasonText);
        if (checkbox == null || reasonText == null) {
            // When both children are missing, the checkbox's id is reported, since it is tested
            // first.
            int missing = checkbox == null ? R.id.checkbox : R.id.reasonText;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missing));
        }
        // The cast throws ClassCastException if the view passed in is not a FrameLayout, for
        // example a child of the layout rather than its root.
        return new BadOrderRatingTagBinding((FrameLayout) rootView, checkbox, reasonText);
    }
}
