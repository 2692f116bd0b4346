/*
 * Switches the screen to its error state. It stops the loading indicator, hides the list and
 * header views, shows the error view and the empty-state view, then passes the error to the error
 * view.
 */
package app.telvarex

import android.view.View
import errors.ErrorType as ApiError
import com.app.tgtg.activities.tabmorestuff.telvarex.TelvaRexActivity

class TelvaRexErrorHandler(private val activity: TelvaRexActivity) : Function1<ApiError, Unit> {

    override fun invoke(error: ApiError) {
        activity.controller.dismissLoading()

        with(activity.binding) {
            itemList.visibility = View.GONE
            errorView.visibility = View.VISIBLE
            titleText.visibility = View.GONE
            retryButton.visibility = View.GONE
            iconImage.visibility = View.GONE
            dividerView.visibility = View.GONE
            emptyStateBinding.rootView.visibility = View.VISIBLE
        }
        activity.binding.errorView.showError(error)
    }
}
