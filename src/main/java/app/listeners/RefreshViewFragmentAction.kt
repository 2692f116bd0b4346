/*
 * A callback that, when invoked, refreshes the owner fragment's viewFragment.
 */
package app.listeners

class RefreshViewFragmentAction(private val owner: LocationPickerFragment) : Function0<Unit> {
    override fun invoke() {
        owner.viewFragment.refresh()
    }
}
