package experiments

import settings.AppSettings

/** A/B test variants the app was assigned, by test name. */
class Experiments {
    /** The variant of [test] stored for this install (key "experiment_<test>"), or null when none was assigned. */
    fun getVariant(test: String): String? = runCatching { AppSettings.usersettings.getString("experiment_$test", null) }.getOrNull()

    fun setVariant(test: String, variant: String?) {
        AppSettings.usersettings.edit().putString("experiment_$test", variant).apply()
    }

    companion object {
        @JvmField
        val config = Experiments()
    }
}
