/*
 * Shared no-op for callers that require a () -> Unit callback.
 */
package app.ui

internal object EmptyAction : () -> Unit {

    override fun invoke() {}
}
