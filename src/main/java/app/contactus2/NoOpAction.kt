/*
 * Shared callback that does nothing, for places needing a parameterless action.
 */
package app.contactus2

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
