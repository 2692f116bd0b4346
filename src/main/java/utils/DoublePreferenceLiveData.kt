package utils

import android.content.SharedPreferences

/** A double preference stored as the raw bits of a long, as LiveData ([defaultBits] when unset). */
class DoublePreferenceLiveData(prefs: SharedPreferences, key: String, private val defaultBits: Long) :
    SharedPreferenceLiveData<Double>(prefs, key) {
    override fun read(): Double = Double.fromBits(prefs.getLong(key, defaultBits))
}
