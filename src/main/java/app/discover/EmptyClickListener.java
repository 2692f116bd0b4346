/*
 * Supplies one shared INSTANCE for views that need a click listener set but should not react to
 * taps.
 */
package app.discover;

import android.view.View;

// Click listener that performs no action.
public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View it) {
        DiscoverFragment.Companion companion = DiscoverFragment.Companion;
    }
}
