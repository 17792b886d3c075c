package common.data.app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/** The stored keyboard theme, an index into theme1..theme6, in the app's default SharedPreferences. */
class ThemePreferences private constructor(private val preferences: SharedPreferences) {
    fun getThemeIndex(key: String) = preferences.getInt(key, 0)

    fun setThemeIndex(key: String, index: Int) = preferences.edit().putInt(key, index).apply()

    companion object {
        fun from(context: Context) = ThemePreferences(PreferenceManager.getDefaultSharedPreferences(context))
    }
}
