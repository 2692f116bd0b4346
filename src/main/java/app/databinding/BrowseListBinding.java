/*
 * Abstract data-binding base for a layout with a title text, a browse button and an item list.
 * Subclasses pass the three views to the constructor, which stores them in public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BrowseListBinding extends ViewDataBinding {
    public static final int NO_VIEW_ID = 0;
    public final TextView browseButton;
    public final RecyclerView itemList;
    public final TextView titleView;

    public BrowseListBinding(Object obj, View view, TextView textView, RecyclerView recyclerView, TextView textView2) {
        super(obj, view, 0);
        this.browseButton = textView;
        this.itemList = recyclerView;
        this.titleView = textView2;
    }
}
