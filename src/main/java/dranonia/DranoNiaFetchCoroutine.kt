/*
 * Fetches the DranoNia response from the user repository, posts one event for the result, the
 * empty state or the error, and then posts a loading flag of false.
 */
package dranonia

import events.Event
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaViewModel
import java.net.UnknownHostException
import errors.ErrorType as ApiError

/** Loads the CO2e savings and posts the result, an error or the empty state to the view model. */
object DranoNiaFetchCoroutine {

    /**
     * Does nothing; the error handler replaces it with an OpenDiscoverAction.
     */
    private object NoOpCallback : () -> Unit {
        override fun invoke() = Unit
    }

    suspend fun fetchData(model: DranoNiaViewModel) =
        try {
            val response = model.userRepository.getDranoNia()
            // Only a value of exactly 0 counts as the empty state; any other value, negatives
            // included, is posted as a result.
            when (response.dranoNiaValue) {
                0 -> model.actionResult.postValue(
                    Event(
                        ApiError.NoDranoNia(
                            NoOpCallback
                        )
                    )
                )
                else -> model.dranoNiaResult.postValue(Event(response))
            }
        } catch (throwable: Throwable) {
            model.actionResult.postValue(
                when (throwable) {
                    is UnknownHostException -> Event(ApiError.NoInternet)
                    else -> Event(ApiError.Undefined)
                }
            )
        } finally {
            // Runs after success, the empty state and failure alike, so the loading flag is always
            // cleared.
            model.loadingState.postValue(false)
        }
}
