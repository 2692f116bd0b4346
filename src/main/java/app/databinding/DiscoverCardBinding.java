/*
 * Declares the views of a card layout: an outer ConstraintLayout, a CardView, a cover image, and
 * name, price and distance text. A subclass such as DiscoverLocationPickerBindingImpl decides
 * which inflated view fills each field, and the static inflate builds the layout through the
 * library's default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class DiscoverCardBinding extends ViewDataBinding {
    public static final int defaultFlags = 0;
    public final CardView cardView;
    public final TextView itemDistance;
    public final TextView itemName;
    public final TextView itemPrice;
    public final ConstraintLayout root;
    public final ImageView storeCover;

    public DiscoverCardBinding(Object _bindingComponent, View _root, ConstraintLayout root2, CardView cardView2, ImageView storeCover2, TextView itemName2, TextView itemPrice2, TextView itemDistance2) {
        super(_bindingComponent, _root, 0);
        this.root = root2;
        this.cardView = cardView2;
        this.storeCover = storeCover2;
        this.itemName = itemName2;
        this.itemPrice = itemPrice2;
        this.itemDistance = itemDistance2;
    }

    public static DiscoverCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.discover_location_picker; with attachToRoot false, root only supplies
        // layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.discover_location_picker, root, attachToRoot, null);
    }
}
