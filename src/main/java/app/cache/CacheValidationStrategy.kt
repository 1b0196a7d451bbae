package app.cache

/** Tells whether a cache should be cleared before it is read. */
interface CacheValidationStrategy {
    fun isExpired(): Boolean
}
