/*
 * Sets the spacing around each card in a RecyclerView. The first item gets a divider-height gap
 * above it, and every item except a control card gets one below it. Content narrower than the
 * parent gets equal left and right insets, which centers it. Both sizes are read once from
 * resource dimensions in the constructor and reused on every layout pass.
 */
package app.braze.cards;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.braze.adapters.CardAdapter;

import com.braze.models.cards.Card;
import com.braze.ui.R;

public final class CardDividerDecoration extends RecyclerView.ItemDecoration {
  public final int dividerHeight;
  public final int maxWidth;

  public CardDividerDecoration(Context context) {
      Context appContext = context.getApplicationContext();
      this.dividerHeight = appContext.getResources().getDimensionPixelSize(R.dimen.com_braze_content_cards_divider_height);
      this.maxWidth = appContext.getResources().getDimensionPixelSize(R.dimen.com_braze_content_cards_max_width);
  }

  @Override
  public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);
      int position = parent.getChildAdapterPosition(view);
      boolean isControlCard;
      // Only a CardAdapter can mark a control card. With any other adapter, or when getCard
      // returns null, the item is treated as an ordinary card and gets a bottom gap.
      if (parent.getAdapter() instanceof CardAdapter) {
         Card card = ((CardAdapter)parent.getAdapter()).getCard(position);
         if (card != null && card.isControl()) {
            isControlCard = true;
         } else {
            isControlCard = false;
         }
      } else {
         isControlCard = false;
      }

      int top;
      // Only the first item gets a top gap. Between items, the previous item's bottom gap alone
      // separates them, so gaps never double.
      if (position == 0) {
         top = this.dividerHeight;
      } else {
         top = 0;
      }

      outRect.top = top;
      int bottom;
      if (isControlCard) {
         bottom = 0;
      } else {
         bottom = this.dividerHeight;
      }

      outRect.bottom = bottom;
      // Center the cards when the list is wider than the maximum card width
      int horizontal = Math.max((parent.getWidth() - this.maxWidth) / 2, 0);
      outRect.left = horizontal;
      outRect.right = Math.max((parent.getWidth() - this.maxWidth) / 2, 0);
  }
}
