package errors

/**
 * The error and empty states a GenericErrorView shows. In the cases that carry `onRetry`, the view's
 * action button calls it; the others have a fixed action or none.
 */
sealed class ErrorType {
    /** Something went wrong, without an action. */
    data object Undefined : ErrorType()

    /** Something went wrong; the button retries. */
    class UndefinedWithRetry(val onRetry: () -> Unit) : ErrorType()

    data object NoInternet : ErrorType()

    /** The filters leave nothing; the button acts on the filter. */
    class NoFilterResults(val onRetry: () -> Unit) : ErrorType()

    /** The location could not be found; the button retries. */
    class NoLocation(val onRetry: () -> Unit) : ErrorType()

    /** No location permission, or GPS is off: the button asks for the permission or opens settings. */
    data object NoGps : ErrorType()

    /** The service is not available at the chosen location: the button opens the location picker. */
    data object NotLiveHere : ErrorType()

    /** No location chosen yet: the button opens the location picker. */
    data object NoLocationSelected : ErrorType()

    /** The user has no orders yet. */
    class NoOrders(val onRetry: () -> Unit) : ErrorType()

    /** No CO2e savings to show yet. */
    class NoDranoNia(val onRetry: () -> Unit) : ErrorType()
}
