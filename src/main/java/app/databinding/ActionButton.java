/*
 * Wraps the impact card's root and its three child views so callers reach them as fields, and
 * builds that wrapper from an already inflated view through bind. Because the constructor is
 * public, a caller that already holds the views can also build it without any lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * One impact equivalence card (layout impact_card): its icon, the amount saved and the message that
 * says what the amount stands for. Also known to callers as databinding.ImpactCardBinding.
 */
public final class ActionButton implements ViewBinding {
    public final View rootView;
    public final ImageView icon;
    public final TextView valueView;
    public final TextView message;

    public ActionButton(View rootView, ImageView icon, TextView valueView, TextView message) {
        this.rootView = rootView;
        this.icon = icon;
        this.valueView = valueView;
        this.message = message;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActionButton bind(View view) {
        // id always holds the id looked up last, so when a lookup fails the nested checks fall
        // through with the missing view's id still in it.
        int id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(view, id);
            if (value != null) {
                id = R.id.message;
                TextView message = ViewBindings.findChildViewById(view, id);
                if (message != null) {
                    return new ActionButton(view, icon, value, message);
                }
            }
        }
        // Reached only when one of the three lookups returned null; for example, with icon found
        // and value absent, id is R.id.value and the message names that view.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
