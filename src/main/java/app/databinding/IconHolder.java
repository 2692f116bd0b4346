/*
 * Wraps a single ImageView so it can be passed around as one reference.
 */
package app.databinding;

import android.widget.ImageView;

public final class IconHolder {
    public final ImageView ivIcon;

    public IconHolder(ImageView ivIcon2) {
        this.ivIcon = ivIcon2;
    }
}
