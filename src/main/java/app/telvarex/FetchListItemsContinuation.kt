/*
 * Loads the list in the view model's coroutine scope and posts either the list or a mapped error;
 * the loading flag is cleared on both paths.
 */
package app.telvarex

import androidx.lifecycle.viewModelScope
import errors.ErrorType as ApiError
import events.Event
import com.app.tgtg.activities.tabmorestuff.telvarex.TelvaRexViewModel
import kotlinx.coroutines.launch
import java.net.UnknownHostException

internal fun fetchListItems(viewModel: TelvaRexViewModel) = viewModel.viewModelScope.launch {
    try {
        val telvaRexList = viewModel.userRepository.getTelvaRexList()
        viewModel.telvaRexState.postValue(Event(telvaRexList))
    } catch (e: Throwable) {
        // A missing host maps to NoInternet, and every other failure becomes Undefined.
        viewModel.resultState.postValue(
            when (e) {
                is UnknownHostException -> Event(ApiError.NoInternet)
                else -> Event(ApiError.Undefined)
            }
        )
    } finally {
        viewModel.loading.postValue(false)
    }
}
