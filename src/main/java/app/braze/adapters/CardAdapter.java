/*
 * Shows a list of content cards in a RecyclerView, with a caller-supplied Binder that creates and
 * fills each card's view. The adapter itself only maps positions to cards. A dismissal updates the
 * card, the list and the RecyclerView in that order, so all three stay in step.
 */
package app.braze.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.braze.cards.DismissibleAdapter;

import com.braze.models.cards.Card;

import java.util.List;

/**
 * Shows content cards in a RecyclerView; a swiped-away card is marked dismissed and removed. The
 * binder makes and fills each card's view.
 */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> implements DismissibleAdapter {
    public interface Binder {
        View create(ViewGroup parent);

        void bind(View view, Card card);
    }

    /**
     * This is the caller's own list, held as given, so removals here also show up in it. Changes
     * the caller makes reach the screen only after a notify call.
     */
    public final List<Card> cards;
    private final Binder binder;

    public CardAdapter(List<Card> cards, Binder binder) {
        this.cards = cards;
        this.binder = binder;
    }

    /** The card at [position], or null when there is none. */
    public Card getCard(int position) {
        // The bounds check turns a stale position, such as -1 or one past the end after a removal,
        // into null instead of an IndexOutOfBoundsException.
        return position >= 0 && position < cards.size() ? cards.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(binder.create(parent));
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        binder.bind(holder.itemView, cards.get(position));
    }

    @Override
    public void onItemDismiss(int position) {
        Card card = getCard(position);
        if (card == null) return;
        // The card is flagged before it leaves the list. notifyItemRemoved comes after the
        // removal, so the RecyclerView sees a count that matches getItemCount.
        card.setDismissed(true);
        cards.remove(position);
        notifyItemRemoved(position);
    }

    public static final class CardViewHolder extends RecyclerView.ViewHolder {
        public CardViewHolder(View itemView) {
            super(itemView);
        }
    }
}
