package login

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Opens the activity named [className] (by name, so the target need not be on the class path yet)
 * with [extras]. [clearTask] finishes the current task once it is started; [isBackNavigation]
 * selects the backward slide.
 */
class NavigateAction(
    val className: String,
    @JvmField val clearTask: Boolean = false,
    @JvmField val isBackNavigation: Boolean = false,
    val extras: Bundle? = null
) : NavigationResult() {
    fun createIntent(context: Context): Intent {
        val intent = Intent().setClassName(context, className)
        extras?.let { intent.putExtras(it) }
        if (clearTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        return intent
    }
}
