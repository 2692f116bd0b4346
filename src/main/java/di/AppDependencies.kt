package di

/** The app-wide dependencies that MainApplication hands to [registry.DependencyRegistry]. */
class AppDependencies {
    companion object {
        @JvmField
        val instance = AppDependencies()
    }
}
