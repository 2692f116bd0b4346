/*
 * Gives the manufacturer about screen a Hilt activity component. The component manager is built on
 * the first generatedComponent call, and the first context-available callback uses it to inject
 * the screen. View models come from Hilt's activity factory, which wraps the default one.
 */
package manufacturerabout

import analytics.Analytics
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityCBase
import callbacks.BaseActivity
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt base of the manufacturer "about" screen: builds the activity component and, once the
 * context is available, has it inject the screen (its [analytics]).
 */
abstract class ManufacturerAboutBaseActivity : BaseActivity(), GeneratedComponentManager<Any> {

    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    /** Set by the activity component's injector. */
    @JvmField var analytics: Analytics = Analytics.instance

    fun analytics(): Analytics = analytics

    init {
        addOnContextAvailableListener {
            // The flag keeps injection to a single run per activity instance, even if the listener
            // is called again.
            if (!injected) {
                injected = true
                (generatedComponent() as ActivityCBase).injectorManufacturerAboutActivity(this as ManufacturerAboutActivity)
            }
        }
    }

    override fun generatedComponent(): Any {
        // Double-checked locking: once the manager exists, the volatile read skips the lock. The
        // second read under the lock stops two threads from each building a manager.
        val manager = componentManager ?: synchronized(componentLock) {
            componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }
        return manager.generatedComponent()
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())
}
