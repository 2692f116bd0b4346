/*
 * Abstract data-binding base that pairs an icon image with a title text, and offers a static
 * inflate for its layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class IconTitleBinding extends ViewDataBinding {
    public static final int NO_VIEW_ID = 0;
    public final ImageView ivIcon;
    public final TextView titleTxtView;

    public IconTitleBinding(Object obj, View view, ImageView imageView, TextView textView) {
        super(obj, view, 0);
        this.ivIcon = imageView;
        this.titleTxtView = textView;
    }

    public static IconTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates large_icon_button through the data-binding library and attaches it to root only
        // when attachToRoot is true. The generic return type is inferred as IconTitleBinding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.large_icon_button, root, attachToRoot, null);
    }
}
