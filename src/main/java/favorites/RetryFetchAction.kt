/*
 * Retry action that reloads the fragment's items when invoked.
 */
package favorites

class RetryFetchAction(private val fragment: MapOverlayFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.reloadItems()
    }
}
