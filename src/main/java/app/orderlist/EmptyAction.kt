/*
 * A stateless no-op callback, passed where an action is required.
 */
package app.orderlist

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
