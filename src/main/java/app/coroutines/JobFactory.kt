package app.coroutines

import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/** Makes the parent job of a screen's coroutines; one failing child does not cancel the others. */
object JobFactory {
    fun create(): Job = SupervisorJob()
}
