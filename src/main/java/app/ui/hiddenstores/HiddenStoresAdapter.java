/*
 * Lists hidden stores followed by one footer row that holds an unlock button. submitList replaces
 * the list and redraws every row. The last position always maps to view type 1 and the footer
 * holder; all others map to type 0 and a store row that receives the current mode when bound. Taps
 * on the footer run footerClickAction, which is looked up at click time, so it can be set at any
 * point.
 */
package app.ui.hiddenstores;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.item.response.Item;

import java.util.List;

import androidx.core.util.Consumer;
import app.ui.AddSomethingButton;

public final class HiddenStoresAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read on each bind, so a change reaches visible rows only after they are rebound, for example
     * by submitList.
     */
    public int mode = 0;
    public final AddSomethingButton unlockButton;
    /**
     * Starts null, so submitList must run before the list is laid out, since getItemCount reads
     * its size.
     */
    public List<Item> items;
    /**
     * Both item listeners are passed to each store view when it is created, so assigning new ones
     * later does not reach rows already built.
     */
    public Consumer<? super Item> primaryListener;
    public Runnable footerClickAction;
    public Consumer<? super Item> secondaryListener;

    public HiddenStoresAdapter(Context context) {
        AddSomethingButton.Options options = new AddSomethingButton.Options(context);
        options.setTextRes(R.string.hidden_stores_button_unlock_hidden_store);
        options.setIconRes(R.drawable.ic_add_circle_24dp);
        options.setTintColor(android.R.color.black);
        this.unlockButton = new AddSomethingButton(options);
    }

    /** Shows [list] in place of the current stores. */
    public final void submitList(List<Item> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof StoreViewHolder) {
            HiddenStoreItemView itemView = ((StoreViewHolder) viewHolder).storeView;
            itemView.setItem(this.items.get(i));
            itemView.setMode(this.mode);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 1) {
            return new FooterViewHolder(this.unlockButton);
        }
        return new StoreViewHolder(new HiddenStoreItemView(viewGroup.getContext(), this.secondaryListener, this.primaryListener));
    }

    // One extra row at the end for the unlock button
    @Override
    public final int getItemCount() {
        return this.items.size() + 1;
    }

    @Override
    public final int getItemViewType(int i) {
        // With 3 stores the count is 4: positions 0 to 2 give type 0, and position 3 gives type 1,
        // the footer.
        return i < getItemCount() + -1 ? 0 : 1;
    }

    public final class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public FooterViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            if (HiddenStoresAdapter.this.footerClickAction != null) {
                HiddenStoresAdapter.this.footerClickAction.run();
            }
        }
    }

    public final class StoreViewHolder extends RecyclerView.ViewHolder {
        public final HiddenStoreItemView storeView;

        public StoreViewHolder(HiddenStoreItemView itemView) {
            super(itemView);
            this.storeView = itemView;
        }
    }
}
