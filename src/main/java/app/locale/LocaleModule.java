package app.locale;

import dagger.Module;

/**
 * The module behind the context-derived bindings (NotificationManagerCompat, the environment name).
 * ApplicationComponent builds them inline from the application context and only checks that this
 * instance is present.
 */
@Module
public final class LocaleModule {
}
