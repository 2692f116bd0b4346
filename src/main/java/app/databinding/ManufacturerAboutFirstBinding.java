/*
 * Wraps the inflated first intro page, which has no child views to bind; inflate creates and
 * optionally attaches the page, and bind only checks the root's type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** View binding of manufacturer_about_first, the first page of the manufacturer intro pager. */
public final class ManufacturerAboutFirstBinding implements ViewBinding {
    private final LinearLayout rootView;

    private ManufacturerAboutFirstBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ManufacturerAboutFirstBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.manufacturer_about_first, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ManufacturerAboutFirstBinding bind(View view) {
        // A root of any other type, or a null view, fails instanceof and throws a
        // NullPointerException with the message rootView rather than a ClassCastException.
        if (!(view instanceof LinearLayout)) {
            throw new NullPointerException("rootView");
        }
        return new ManufacturerAboutFirstBinding((LinearLayout) view);
    }
}
