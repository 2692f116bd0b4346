/*
 * Pairs a RecyclerView with its title text view. The constructor stores both references and does
 * no lookup.
 */
package app.databinding;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTitleBinding {
    public final RecyclerView recyclerView;
    public final TextView titleView;

    public RecyclerTitleBinding(RecyclerView recyclerView2, TextView textView) {
        this.recyclerView = recyclerView2;
        this.titleView = textView;
    }
}
