package di

import android.app.Application
import app.di.ApplicationComponent
import app.locale.LocaleModule
import app.modules.AppModule
import app.modules.DatabaseModule
import com.app.tgtg.MainApplication
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import pathshape.CheckoutHelper

/**
 * The application's base: it builds the app's object graph, app.di.ApplicationComponent, the first
 * time it is asked for, and injects the application before the application's own onCreate runs.
 * As a GeneratedComponentManager it is where Hilt's ActivityComponentManager and
 * ActivityRetainedComponentManager find the application-level component.
 */
abstract class BaseApplication : Application(), GeneratedComponentManager<Any> {
    private val component: ApplicationComponent by lazy {
        // The parameter order is the constructor's: context, locale, network, database, api, app.
        ApplicationComponent(
            ApplicationContextModule(this), LocaleModule(), CheckoutHelper(),
            DatabaseModule(), CheckoutHelper(), AppModule()
        )
    }

    private var injected = false

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        // Once per process: this sets MainApplication.workerFactory for WorkManager's configuration.
        if (!injected) {
            injected = true
            component.injectApplication(this as MainApplication)
        }
        super.onCreate()
    }
}
