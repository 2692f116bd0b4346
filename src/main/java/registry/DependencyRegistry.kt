package registry

import di.AppDependencies

/** Holds the app's dependencies once MainApplication has set them. */
object DependencyRegistry {
    var dependencies: AppDependencies? = null
}
