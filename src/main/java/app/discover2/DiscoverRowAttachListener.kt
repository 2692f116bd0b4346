/*
 * Records an impression each time an item card attaches to the owner's recycler view, tagged with
 * the filler type of the owner's discover row. Detaching does nothing.
 */
package app.discover2

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cards.ItemCardView
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.Item
import itemcards.CompactItemCardView
import tracking.ImpressionTracker

class DiscoverRowAttachListener(private val context: Context, private val owner: DiscoverAdapterCallback) :
    RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
        // Track Impression when view is fetched from recycler view
        if (view is ItemCardView) {
            // Only cards that hold an Item are tracked, and owner.discoverRow is cast to
            // DiscoverBucket here, so it must be one whenever such a card attaches.
            if (view.item is Item) {
                ImpressionTracker.getInstance(context)
                    .trackImpression(view.item as Item, (owner.discoverRow as DiscoverBucket).fillerType)
            }
        }
        // Compact cards are tracked the same way as full cards.
        if (view is CompactItemCardView) {
            if (view.item is Item) {
                ImpressionTracker.getInstance(context)
                    .trackImpression(view.item as Item, (owner.discoverRow as DiscoverBucket).fillerType)
            }
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
    }
}
