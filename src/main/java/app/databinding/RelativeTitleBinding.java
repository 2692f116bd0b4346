/*
 * Pairs a RelativeLayout with its title text view. The constructor stores both references and does
 * no lookup.
 */
package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RelativeTitleBinding {
    public final RelativeLayout titleLayout;
    public final TextView titleTxtView;

    public RelativeTitleBinding(RelativeLayout titleLayout2, TextView titleTxtView2) {
        this.titleLayout = titleLayout2;
        this.titleTxtView = titleTxtView2;
    }
}
