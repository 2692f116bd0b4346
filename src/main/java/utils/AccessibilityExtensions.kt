package utils

import android.content.Context
import android.view.accessibility.AccessibilityManager

/** True while an accessibility service (such as TalkBack) is on, so sliders get a button instead. */
fun Context.isAccessibilityEnabled(): Boolean =
    (getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?)?.isEnabled == true
