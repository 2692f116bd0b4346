package app.extensions

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** True when the collection exists and holds at least one element (then it is known not null). */
@OptIn(ExperimentalContracts::class)
fun <T> Collection<T>?.hasItems(): Boolean {
    contract { returns(true) implies (this@hasItems != null) }
    return this != null && isNotEmpty()
}
