package app.navigation

import android.os.Bundle

/** A screen a view model asks its activity to open: the activity class, the intent's extras, and whether to slide it in. */
data class NavigationRequest @JvmOverloads constructor(
    val destination: Class<*>,
    val extras: Bundle? = null,
    val isAnimated: Boolean = false,
)
