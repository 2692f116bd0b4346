package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of item_badge_layout that BadgeView fills: the icon, the description and the title. */
public final class BadgeBinding {
    public final ImageView icon;
    public final TextView description;
    public final TextView title;

    public BadgeBinding(ImageView icon, TextView description, TextView title) {
        this.icon = icon;
        this.description = description;
        this.title = title;
    }
}
