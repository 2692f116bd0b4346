package app.braze.cards;

/** An adapter whose items the user can swipe away (see CardSwipeCallback). */
public interface DismissibleAdapter {
    void onItemDismiss(int position);
}
