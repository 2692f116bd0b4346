package utils

import android.content.SharedPreferences

/** A string preference as LiveData ([default] when unset). */
class StringPreferenceLiveData(prefs: SharedPreferences, key: String, private val default: String) :
    SharedPreferenceLiveData<String>(prefs, key) {
    override fun read(): String = prefs.getString(key, default) ?: default
}
