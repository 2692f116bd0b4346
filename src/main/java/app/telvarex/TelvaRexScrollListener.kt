/*
 * When scrolling settles, passes the position of the first fully visible row to the activity's
 * updateEmptyMessage.
 */
package app.telvarex

import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabmorestuff.telvarex.TelvaRexActivity

class TelvaRexScrollListener(private val activity: TelvaRexActivity) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val firstItem = activity.layoutManager.findFirstCompletelyVisibleItemPosition()
            // -1 means no row is fully visible, so the message is left unchanged.
            if (firstItem >= 0) {
                activity.updateEmptyMessage(activity.layoutManager.findFirstCompletelyVisibleItemPosition())
            }
        }
    }
}
