package app.cache

import app.content3.Store
import cache.LongPreferenceCache

/**
 * Implementation of the [CacheValidationStrategy] interface for the TTL cache strategy.
 *
 * @param timestampCache The [LongPreferenceCache] that holds the timestamp of the last refresh.
 * @property cache The [Store] instance to store and retrieve the timestamp values.
 * @property ttlMillis a [Long] value representing the cache's time-to-live (TTL) in milliseconds.
 * @property timeProvider A function that provides the current time in milliseconds.
 */
class ExpiryCache(
    timestampCache: LongPreferenceCache
) : CacheValidationStrategy {
    private val cache: Store<Long> = timestampCache
    /**
     * 21,600,000 ms is 6 × 3,600,000 ms per hour.
     */
    private val ttlMillis: Long = 21600000L // 6 hours
    private val timeProvider: () -> Long = CurrentTimeProvider

    /**
     * Determines if the cache has expired based on the time-to-live (TTL).
     *
     * This function fetches the current time and the last stored timestamp.
     * If the time elapsed since the last stored timestamp exceeds [ttlMillis], the cache is considered expired
     * and the current time is stored as the new timestamp.
     *
     * @return Boolean value indicating whether the cache has expired.
     */
    override fun isExpired(): Boolean {
        val currentTime = timeProvider()
        // With no stored timestamp the elapsed time counts from zero, so the first check reports
        // expired.
        val lastFetchTime = cache.get() ?: 0L
        // The comparison is strict, so exactly 6 hours elapsed is not expired. An expired check
        // stores the current time, so later calls stay fresh for another 6 hours.
        return (currentTime - lastFetchTime > ttlMillis).also {
            if (it) cache.put(currentTime)
        }
    }
}
