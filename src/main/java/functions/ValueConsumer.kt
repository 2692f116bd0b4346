package functions

/**
 * A callback taking one value of any type (the animation handlers' end-of-animation actions). It is
 * an androidx Consumer too, so a click listener can take one directly.
 */
fun interface ValueConsumer : androidx.core.util.Consumer<Any?> {
    override fun accept(value: Any?)
}
