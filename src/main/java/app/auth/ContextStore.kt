package app.auth

import android.content.Context
import android.content.SharedPreferences

/**
 * TokenStorage kept in the app's private SharedPreferences file for credentials. A null value
 * removes the key; an absent long reads as null.
 */
class ContextStore(context: Context) : TokenStorage {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("com.auth0.tokenservice", Context.MODE_PRIVATE)

    override fun getLong(key: String): Long? =
        if (preferences.contains(key)) preferences.getLong(key, 0L) else null

    override fun putString(key: String, value: String?) {
        if (value == null) remove(key) else preferences.edit().putString(key, value).apply()
    }

    override fun putLong(key: String, value: Long?) {
        if (value == null) remove(key) else preferences.edit().putLong(key, value).apply()
    }

    override fun getString(key: String): String? = preferences.getString(key, null)

    override fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
