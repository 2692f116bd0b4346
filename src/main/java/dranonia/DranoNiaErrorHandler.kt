/*
 * Sends a failed or empty fetch to the activity's saved-data view, and gives the empty-state error
 * an action that opens the discover screen.
 */
package dranonia

import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaActivity
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaViewModel
import errors.ErrorType as ApiError

/** Processes loading request error response. */
class DranoNiaErrorHandler(
    private val activity: DranoNiaActivity,
    private val model: DranoNiaViewModel,
) : (ApiError) -> Unit {

    override operator fun invoke(error: ApiError) {
        // The NoDranoNia error is rebuilt rather than passed on, so the callback it carried from
        // the fetch becomes an OpenDiscoverAction.
        if (error is ApiError.NoDranoNia) {
            DranoNiaActivity.showSavedData(
                activity,
                ApiError.NoDranoNia(
                    OpenDiscoverAction(model, activity)
                )
            )
        } else {
            DranoNiaActivity.showSavedData(activity, error)
        }
    }
}
