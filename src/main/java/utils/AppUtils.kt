package utils

import android.content.Context

/** Helpers shared by the app's screens. */
object AppUtils {
    /** True until the user has been through the onboarding once. */
    @JvmStatic
    fun isFirstRun(context: Context): Boolean =
        context.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE).getBoolean("isFirstRun", true)
}
