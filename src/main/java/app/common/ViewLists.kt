package app.common

import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager

/** Makes every view VISIBLE. */
fun setVisible(views: List<View>) = views.forEach { it.visibility = View.VISIBLE }

/** Makes every view INVISIBLE (still taking its space, so it can be measured before a fade-in). */
fun setInvisible(views: List<View>) = views.forEach { it.visibility = View.INVISIBLE }

/** Makes every view GONE. */
fun setGone(views: List<View>) = views.forEach { it.visibility = View.GONE }

/** The display's height in pixels. */
fun screenHeight(windowManager: WindowManager): Int {
    val metrics = DisplayMetrics()
    @Suppress("DEPRECATION")
    windowManager.defaultDisplay.getMetrics(metrics)
    return metrics.heightPixels
}
