/*
 * Holds a LinearLayout container with its ImageView icon; the container doubles as the root that
 * getRoot returns.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

public final class LayoutWithIconBinding {
    public final LinearLayout container;
    public final ImageView icon;

    public LayoutWithIconBinding(LinearLayout container2, ImageView icon2) {
        this.container = container2;
        this.icon = icon2;
    }

    /** The layout's root, which is the container. */
    public LinearLayout getRoot() {
        return container;
    }
}
