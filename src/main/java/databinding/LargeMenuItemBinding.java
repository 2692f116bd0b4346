/*
 * Binds the views of a large menu row from an already inflated root. bind looks each child up by
 * id and builds the binding only when all three exist; otherwise it throws. The constructor is
 * private, so bind is the only way to get an instance.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/** View binding of layout large_menu_item: icon, title and value of a large menu row. */
public final class LargeMenuItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView favIcon;
    public final TextView tvMenuTitle;
    public final TextView tvValue;

    private LargeMenuItemBinding(ConstraintLayout rootView, ImageView favIcon, TextView tvMenuTitle, TextView tvValue) {
        this.rootView = rootView;
        this.favIcon = favIcon;
        this.tvMenuTitle = tvMenuTitle;
        this.tvValue = tvValue;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LargeMenuItemBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup fails it still holds the id of the
        // view that was missing.
        int id = R.id.favIcon;
        ImageView favIcon = ViewBindings.findChildViewById(rootView, id);
        if (favIcon != null) {
            id = R.id.tvMenuTitle;
            TextView tvMenuTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMenuTitle != null) {
                id = R.id.tvValue;
                TextView tvValue = ViewBindings.findChildViewById(rootView, id);
                if (tvValue != null) {
                    // The cast requires the layout's root to be a ConstraintLayout; any other root
                    // type throws ClassCastException here.
                    return new LargeMenuItemBinding((ConstraintLayout) rootView, favIcon, tvMenuTitle, tvValue);
                }
            }
        }
        // Reached only when a lookup returned null; for example, a row lacking tvValue yields a
        // message naming the tvValue resource.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
