package app.modules;

import dagger.Module;

/**
 * The module behind LocalDatabase and its DAOs. ApplicationComponent builds the Room database and
 * reads the DAOs inline; it only checks that this instance is present.
 */
@Module
public final class DatabaseModule {
}
