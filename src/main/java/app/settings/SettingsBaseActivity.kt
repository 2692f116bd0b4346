package app.settings

import app.base.BaseActivity

/** Base of the settings screens: a Hilt base whose content keeps clear of the system bars. */
abstract class SettingsBaseActivity : BaseActivity() {
    /** Ends onCreate's setup once the content is set: the toolbar and content get the window insets. */
    fun finishSetup() = applyWindowInsets()
}
