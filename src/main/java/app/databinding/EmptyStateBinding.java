package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * The impact header card (layout impact_header): an icon, a title and the amount saved or counted.
 * Shown on top of the CO2e saved, money saved and order history screens. Also known to callers as
 * databinding.ImpactHeaderBinding.
 */
public final class EmptyStateBinding implements ViewBinding {
    public final View rootView;
    public final ImageView icon;
    public final TextView title;
    public final TextView value;

    public EmptyStateBinding(View rootView, ImageView icon, TextView title, TextView value) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.value = value;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static EmptyStateBinding bind(View view) {
        int id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = R.id.value;
                TextView value = ViewBindings.findChildViewById(view, id);
                if (value != null) {
                    return new EmptyStateBinding(view, icon, title, value);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
