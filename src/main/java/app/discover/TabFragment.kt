package app.discover

/** The Discover tab's base: the Hilt fragment base [InjectableFragment], which injects it and supplies its view model factory. */
typealias TabFragment = InjectableFragment
