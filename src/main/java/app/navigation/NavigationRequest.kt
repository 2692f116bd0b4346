package app.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf

/** A request to open [destinationClass] with [extras]; [createIntent] builds the intent that does it. */
open class NavigationRequest @JvmOverloads constructor(
    val destinationClass: Class<*>,
    val extras: Bundle? = null,
    val clearTop: Boolean = false,
    val finishCurrent: Boolean = false,
    val isAnimated: Boolean = false,
    val newTask: Boolean = false,
) {
    /** Extras given as pairs (values a Bundle can hold). */
    constructor(destinationClass: Class<*>, data: Map<String, Any?>) :
        this(destinationClass, bundleOf(*data.toList().toTypedArray()))

    fun createIntent(context: Context): Intent = Intent(context, destinationClass).apply {
        extras?.let { putExtras(it) }
        if (clearTop) addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (newTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
