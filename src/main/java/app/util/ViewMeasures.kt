package app.util

import android.view.View

/** The height of the tallest of [views] (0 for none), in pixels as laid out. */
fun maxHeight(views: List<View>): Int = views.maxOfOrNull { it.height } ?: 0
