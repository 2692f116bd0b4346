/*
 * Acts as a coroutine exception handler for the favorites view model, turning any uncaught failure
 * into an error event. It then clears the loading and refreshing flags so the screen leaves its
 * progress state.
 */
package favorites

import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import errors.ErrorType as ApiError
import events.Event
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import retrofit2.HttpException as ServerException

class FavoritesExceptionHandler(private val viewModel: FragmentFavoritesViewModel) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // HTTP failures map to a retry error whose action here is empty (FavoritesErrorHandler
        // later swaps in a reload), unknown hosts map to NoInternet, and anything else maps to
        // Undefined.
        viewModel.resultEvents.value = Event(
            when (exception) {
                is ServerException -> ApiError.UndefinedWithRetry {}
                is UnknownHostException -> ApiError.NoInternet
                else -> ApiError.Undefined
            }
        )

        viewModel.isLoading = false
        viewModel.isRefreshing.value = false
    }
}
