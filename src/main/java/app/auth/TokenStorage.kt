/*
 * Nullable strings and longs are read, written and removed by key; implementations choose the
 * backing store.
 */
package app.auth

/**
 * Key-value storage for credentials.
 */
interface TokenStorage {
    fun getLong(key: String): Long?

    fun putString(key: String, value: String?)

    fun putLong(key: String, value: Long?)

    fun getString(key: String): String?

    fun remove(key: String)
}
