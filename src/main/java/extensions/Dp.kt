package extensions

import android.content.res.Resources

/** This many density-independent pixels in pixels, on the device's screen density. */
val Double.dp: Double get() = this * Resources.getSystem().displayMetrics.density
