package utils

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/** A preference as LiveData: holds its value while observed and updates when the key changes. */
abstract class SharedPreferenceLiveData<T>(val prefs: SharedPreferences, val key: String) : LiveData<T>() {
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
        if (changed == key) value = read()
    }

    abstract fun read(): T

    override fun onActive() {
        value = read()
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() = prefs.unregisterOnSharedPreferenceChangeListener(listener)
}
