/*
 * Lets the user swipe away only cards marked dismissible by the user, and passes each finished
 * swipe to the adapter's onItemDismiss with the holder's position. Dragging to reorder is refused.
 * The adapter is cast to CardAdapter, so it must be one.
 */
package app.braze.cards;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.braze.adapters.CardAdapter;

public final class CardSwipeCallback extends ItemTouchHelper.Callback {
  public final DismissibleAdapter adapter;

  public CardSwipeCallback(DismissibleAdapter adapter) {
      this.adapter = adapter;
  }

  @Override
  public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
      DismissibleAdapter source = this.adapter;
      int position = holder.getBindingAdapterPosition();
      CardAdapter cardAdapter = (CardAdapter) source;
      int swipeFlags;
      // An empty card list yields no flags, so nothing can be swiped.
      if (cardAdapter.cards.isEmpty() ? false : cardAdapter.cards.get(position).isDismissibleByUser()) {
         swipeFlags = 16;
      } else {
         swipeFlags = 0;
      }

      // Swipe flags go in the second byte, combined with the idle-state flags
      return swipeFlags << 8 | (swipeFlags | 0) << 0 | 0;
  }

  @Override
  public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
      return false;
  }

  @Override
  public final void onSwiped(RecyclerView.ViewHolder holder, int direction) {
      this.adapter.onItemDismiss(holder.getBindingAdapterPosition());
  }
}
