/*
 * Holds an image view and a title text view together. The constructor only stores the two
 * references.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTitleBinding {
    public final ImageView imageView;
    public final TextView titleView;

    public ImageTitleBinding(ImageView imageView2, TextView titleView2) {
        this.imageView = imageView2;
        this.titleView = titleView2;
    }
}
