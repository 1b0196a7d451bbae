package app.splash

import android.content.SharedPreferences

/**
 * Enum settings are stored by name. A missing key or a name that no constant has gives
 * [defaultValue].
 */
inline fun <reified T : Enum<T>> SharedPreferences.getEnumValue(key: String, defaultValue: T): T {
    val name = getString(key, null) ?: return defaultValue
    return enumValues<T>().firstOrNull { it.name == name } ?: defaultValue
}

fun SharedPreferences.Editor.putValue(key: String, value: Enum<*>) {
    putString(key, value.name)
}
