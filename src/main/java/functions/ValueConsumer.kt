package functions

/** A callback taking one value of any type (the animation handlers' end-of-animation actions). */
fun interface ValueConsumer {
    fun accept(value: Any?)
}
