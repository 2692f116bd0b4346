/*
 * Lets a DiscoverViewModel refresh be passed anywhere a plain () -> Unit callback fits.
 */
package app.user.session

import com.app.tgtg.activities.tabdiscover.DiscoverViewModel

/** Delegates to [DiscoverViewModel.refresh]. */
class RefreshDiscoverAction(private val model: DiscoverViewModel) : () -> Unit {
    override fun invoke() {
        model.refresh()
    }
}
