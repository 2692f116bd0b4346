/*
 * Binds one toggle card: inflate creates and optionally attaches the view, then bind checks that
 * the card and its title exist and wraps them with the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** View binding of manufacturer_about_button: a toggle card with a title, included five times on the second page. */
public final class ManufacturerAboutButtonBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final CardView buttonCardView;
    public final TextView title;

    private ManufacturerAboutButtonBinding(FrameLayout rootView, CardView buttonCardView, TextView title) {
        this.rootView = rootView;
        this.buttonCardView = buttonCardView;
        this.title = title;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ManufacturerAboutButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the card's own root, then adds
        // it by hand; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.manufacturer_about_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ManufacturerAboutButtonBinding bind(View view) {
        // id always holds the id being looked up, so the exception names the first missing view:
        // if the card is found but the title isn't, the message gives the resource name of
        // R.id.title.
        int id = R.id.buttonCardView;
        CardView buttonCardView = view.findViewById(id);
        if (buttonCardView != null) {
            id = R.id.title;
            TextView title = view.findViewById(id);
            if (title != null) {
                return new ManufacturerAboutButtonBinding((FrameLayout) view, buttonCardView, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
