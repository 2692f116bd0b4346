/*
 * Switches the screen to its content state and saves the returned total into the stored impact,
 * then shows that total formatted. It loads the monthly list into the adapter and schedules a
 * one-time layout check of the icon's room.
 */
package app.telvarex

import android.view.View
import formatting.PriceFormatter
import settings.AppSettings
import com.app.tgtg.activities.tabmorestuff.telvarex.TelvaRexActivity
import com.app.tgtg.model.remote.user.response.TelvaRexResponse

class TelvaRexSuccessHandler(private val activity: TelvaRexActivity) : Function1<TelvaRexResponse, Unit> {

    override fun invoke(response: TelvaRexResponse) {
        activity.controller.dismissLoading()

        with(activity.binding) {
            itemList.visibility = View.VISIBLE
            errorView.visibility = View.GONE
            titleText.visibility = View.VISIBLE
            retryButton.visibility = View.VISIBLE
            iconImage.visibility = View.VISIBLE
            dividerView.visibility = View.VISIBLE
            emptyStateBinding.rootView.visibility = View.GONE

            val vto = iconImage.viewTreeObserver
            // isAlive guards against adding to an observer that is no longer valid, which would
            // throw.
            if (vto.isAlive) {
                vto.addOnGlobalLayoutListener(ScrollPositionListener(this))
            }
        }

        // A null total throws here, before any setting is saved.
        val total = response.telvaRexTotal!!
        // Store the new total in the user's impact before showing it
        val impact = AppSettings.getImpact()
        impact.telvaRex = total
        AppSettings.setImpact(impact)
        activity.binding.emptyStateBinding.value.text = PriceFormatter.format(total, 1)

        // An empty list keeps whatever rows the adapter already holds and skips the empty-message
        // update.
        if (response.telvaRexList.isNotEmpty()) {
            val telvaRexList = response.telvaRexList
            val adapter = activity.adapter
            adapter.items = telvaRexList
            adapter.notifyDataSetChanged()
            activity.updateEmptyMessage(0)
        }
    }
}
