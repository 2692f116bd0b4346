/*
 * Holds a header row's layout, icon and label views together as one fixed group; it only stores
 * the three references it is given.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemHeaderViews {
  public final LinearLayout layout;

  public final ImageView icon;

  public final TextView label;

  public ItemHeaderViews(final LinearLayout layout, final ImageView icon,
      final TextView label) {
    this.layout = layout;
    this.icon = icon;
    this.label = label;
  }
}
