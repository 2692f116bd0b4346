package app.settings

import callbacks.BaseActivity

/** Base of the settings screens: a BaseActivity whose content keeps clear of the system bars. */
abstract class SettingsBaseActivity : BaseActivity() {
    /** Ends onCreate's setup once the content is set: the toolbar and content get the window insets. */
    fun finishSetup() = applyWindowInsets()
}
