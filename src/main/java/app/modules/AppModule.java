package app.modules;

import dagger.Module;

/**
 * The app-wide module behind PaymentRepository and PollingConfig. ApplicationComponent builds those
 * bindings inline and only checks that this instance is present.
 */
@Module
public final class AppModule {
}
