package favorites

import errors.ApiError

class FavoritesErrorHandler(private val fragment: MapOverlayFragment) : Function1<ApiError, Unit> {
    override fun invoke(apiError: ApiError) {
        // Retryable errors are rewrapped so that their retry reloads this fragment. Other errors
        // pass through unchanged.
        if (apiError is ApiError.Retryable) {
            fragment.showError(ApiError.Retryable(RetryFetchAction(fragment)))
        } else {
            fragment.showError(apiError)
        }
    }
}
