/*
 * Holds the views of the item description module after inflation, each handed in through the
 * constructor. getRoot returns the root layout as ViewBinding requires. Nothing here looks views
 * up, so the caller must pass each one already found.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Views of R.layout.item_view_description that the description module uses after inflation. */
public final class ItemDescriptionBinding implements ViewBinding {
    public final RelativeLayout allergensBtn;
    public final TextView description;
    /**
     * Private, so callers reach the root only through getRoot, which narrows the ViewBinding
     * return type to RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final LinearLayout genericDescriptionLayout;
    public final TextView genericManufacturerDescriptionLayout;
    public final RelativeLayout itemDescriptionLayout;
    public final ImageView readMoreChevron;
    public final LinearLayout typeLayout;

    /**
     * Stores each argument as given with no check, so a null view surfaces only when that field is
     * later used.
     */
    public ItemDescriptionBinding(RelativeLayout allergensBtn, TextView description, RelativeLayout rootView,
            LinearLayout genericDescriptionLayout, TextView genericManufacturerDescriptionLayout,
            RelativeLayout itemDescriptionLayout, ImageView readMoreChevron, LinearLayout typeLayout) {
        this.allergensBtn = allergensBtn;
        this.description = description;
        this.rootView = rootView;
        this.genericDescriptionLayout = genericDescriptionLayout;
        this.genericManufacturerDescriptionLayout = genericManufacturerDescriptionLayout;
        this.itemDescriptionLayout = itemDescriptionLayout;
        this.readMoreChevron = readMoreChevron;
        this.typeLayout = typeLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
