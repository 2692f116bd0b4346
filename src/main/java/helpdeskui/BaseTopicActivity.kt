package helpdeskui

import androidx.lifecycle.ViewModelProvider
import callbacks.BaseActivity

/**
 * The help centre's topic screen base (its Hilt entry point in the first commit): a
 * [BaseActivity] whose [setupScreen] fits the toolbar and content to the window insets once the
 * content view is set.
 */
abstract class BaseTopicActivity : BaseActivity() {
    fun setupScreen() = applyWindowInsets()

    /** The help centre's view models take the saved state (from the extras) and the session. */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        HelpViewModelFactory(this, intent?.extras)
}
