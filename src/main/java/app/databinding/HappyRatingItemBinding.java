/*
 * Wraps an inflated happy_rating_item view: bind finds its one label by id, throws naming the
 * missing id's resource if it is absent, and keeps the root typed as LinearLayout for getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** View binding of happy_rating_item: a positive-reason chip with its label. */
public final class HappyRatingItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvReason;

    private HappyRatingItemBinding(LinearLayout rootView, TextView tvReason) {
        this.rootView = rootView;
        this.tvReason = tvReason;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HappyRatingItemBinding bind(View rootView) {
        TextView tvReason = rootView.findViewById(R.id.tvReason);
        if (tvReason == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvReason));
        }
        // The root must itself be a LinearLayout; any other view type fails here with a
        // ClassCastException.
        return new HappyRatingItemBinding((LinearLayout) rootView, tvReason);
    }
}
