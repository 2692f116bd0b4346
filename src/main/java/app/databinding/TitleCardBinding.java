/*
 * Abstract data-binding base for a card layout. The constructor takes the title, then the card
 * layout, then the subheader, and stores them in public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleCardBinding extends ViewDataBinding {
    public static final int NO_VIEW_ID = 0;
    public final ConstraintLayout card;
    public final TextView subHeader;
    public final TextView title;

    public TitleCardBinding(Object obj, View view, TextView textView, ConstraintLayout constraintLayout, TextView textView2) {
        super(obj, view, 0);
        this.title = textView;
        this.card = constraintLayout;
        this.subHeader = textView2;
    }
}
