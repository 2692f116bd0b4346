/*
 * Passes each API error to the fragment, swapping an UndefinedWithRetry error's own retry action
 * for one that reloads the fragment's items.
 */
package favorites

import errors.ErrorType as ApiError

class FavoritesErrorHandler(private val fragment: MapOverlayFragment) : Function1<ApiError, Unit> {
    override fun invoke(apiError: ApiError) {
        if (apiError is ApiError.UndefinedWithRetry) {
            fragment.showError(ApiError.UndefinedWithRetry(RetryFetchAction(fragment)))
        } else {
            fragment.showError(apiError)
        }
    }
}
