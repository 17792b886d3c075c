package app.common.data.prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/** The app's default SharedPreferences. */
class Prefs private constructor(private val preferences: SharedPreferences) {
    fun contains(key: String) = preferences.contains(key)

    fun getBoolean(key: String, default: Boolean) = preferences.getBoolean(key, default)

    fun put(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    companion object {
        fun get(context: Context) = Prefs(PreferenceManager.getDefaultSharedPreferences(context))
    }
}
