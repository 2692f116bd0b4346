/*
 * Wraps the inflated third intro page, which binds no child views; inflate creates the page and
 * adds it to parent on request, and bind accepts only a LinearLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** View binding of manufacturer_about_third, the third page of the manufacturer intro pager. */
public final class ManufacturerAboutThirdBinding implements ViewBinding {
    private final LinearLayout rootView;

    private ManufacturerAboutThirdBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ManufacturerAboutThirdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.manufacturer_about_third, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ManufacturerAboutThirdBinding bind(View view) {
        // Any other root type, including a null view, throws a NullPointerException with the
        // message rootView instead of reaching the cast.
        if (!(view instanceof LinearLayout)) {
            throw new NullPointerException("rootView");
        }
        return new ManufacturerAboutThirdBinding((LinearLayout) view);
    }
}
