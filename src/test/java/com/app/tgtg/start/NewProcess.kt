package com.app.tgtg.start

import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Android starts an app in a new process; Robolectric runs the tests of one configuration in one class
 * loader, so a library's statics outlive a test. Before each test's application is made, the process
 * lifecycle (ProcessLifecycleOwner: its count of started and resumed screens, and its observers) is set
 * back to a new process's. Found by Robolectric through META-INF/services.
 */
class NewProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val owner = ProcessLifecycleOwner.get()
        fun set(name: String, value: Any) =
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        set("mRegistry", LifecycleRegistry(owner))
        set("mStartedCounter", 0)
        set("mResumedCounter", 0)
        set("mPauseSent", true)
        set("mStopSent", true)
    }
}
