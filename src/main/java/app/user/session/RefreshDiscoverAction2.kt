/*
 * Another () -> Unit wrapper that refreshes the given discover view model when invoked.
 */
package app.user.session

import com.app.tgtg.activities.tabdiscover.DiscoverViewModel

/** Delegates to [DiscoverViewModel.refresh]. */
class RefreshDiscoverAction2(private val model: DiscoverViewModel) : () -> Unit {
    override fun invoke() {
        model.refresh()
    }
}
