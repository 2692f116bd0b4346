/*
 * Takes inset margins from an RxJava stream and fits the discover screen to them. Visible panic
 * and verify-email banners get the top inset as their top margin. The list's top and bottom
 * padding are recomputed and stored on the fragment, and then the list scrolls back to its start.
 */
package app.discover

import android.view.View
import android.view.ViewGroup
import com.app.tgtg.activities.main.MainActivity
import insets.InsetsObserver

class TopMarginUpdater(
    private val fragment: DiscoverFragment,
    private val bannerViewHeight: Int,
    private val mainActivity: MainActivity
) : io.reactivex.rxjava3.functions.Consumer<Any> {

    /**
     * Throws ClassCastException unless given InsetsObserver.Margins.
     */
    override fun accept(o: Any) {
        val margins = o as InsetsObserver.Margins

        // When the fragment's binding is null, nothing happens.
        fragment.binding?.apply {
            if (panicMessageView.root.visibility == View.VISIBLE) {
                (panicMessageView.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    margins.top
            }
            if (verifyEmailView.root.visibility == View.VISIBLE) {
                (verifyEmailView.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin = margins.top
            }
            // Example: a top inset of 40 with bannerViewHeight 120 gives bannerY 160, which
            // becomes the list's top padding.
            fragment.bannerY = margins.top + bannerViewHeight
            // The bottom padding covers the bottom inset plus the bottom bar height, so the last
            // rows are not hidden behind the bar.
            fragment.lastPosition = margins.bottom + mainActivity.mainView.getBottomBarHeight(false)

            bucketListRecyclerView.setPadding(
                bucketListRecyclerView.paddingLeft,
                fragment.bannerY,
                bucketListRecyclerView.paddingRight,
                fragment.lastPosition
            )

            bucketListRecyclerView.scrollToPosition(0)
        }
    }
}
