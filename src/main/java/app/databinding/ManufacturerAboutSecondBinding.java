/*
 * Binds the second intro page and its five included toggle cards. bind finds each include by id
 * and hands it to ManufacturerAboutButtonBinding.bind, so the card and title inside are checked
 * too; the private constructor then unpacks the results by position into the five fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** View binding of manufacturer_about_second: the page with five toggle cards (about2Button0..4). */
public final class ManufacturerAboutSecondBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ManufacturerAboutButtonBinding about2Button0;
    public final ManufacturerAboutButtonBinding about2Button1;
    public final ManufacturerAboutButtonBinding about2Button2;
    public final ManufacturerAboutButtonBinding about2Button3;
    public final ManufacturerAboutButtonBinding about2Button4;

    private ManufacturerAboutSecondBinding(LinearLayout rootView, ManufacturerAboutButtonBinding[] buttons) {
        this.rootView = rootView;
        this.about2Button0 = buttons[0];
        this.about2Button1 = buttons[1];
        this.about2Button2 = buttons[2];
        this.about2Button3 = buttons[3];
        this.about2Button4 = buttons[4];
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ManufacturerAboutSecondBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The page is inflated unattached and added by hand, so bind receives the page root rather
        // than parent.
        View root = inflater.inflate(R.layout.manufacturer_about_second, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ManufacturerAboutSecondBinding bind(View view) {
        // Order matters: ids[i] produces buttons[i], and the constructor reads index 0 into
        // about2Button0 through index 4 into about2Button4.
        int[] ids = {R.id.about2Button0, R.id.about2Button1, R.id.about2Button2, R.id.about2Button3, R.id.about2Button4};
        ManufacturerAboutButtonBinding[] buttons = new ManufacturerAboutButtonBinding[ids.length];
        for (int i = 0; i < ids.length; i++) {
            View button = view.findViewById(ids[i]);
            // A missing include stops the loop at its index; if about2Button2 is absent, indexes 0
            // and 1 are bound and the message names R.id.about2Button2.
            if (button == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
            buttons[i] = ManufacturerAboutButtonBinding.bind(button);
        }
        return new ManufacturerAboutSecondBinding((LinearLayout) view, buttons);
    }
}
