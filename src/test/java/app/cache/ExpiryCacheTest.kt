/*
 * Checks that ExpiryCache treats an unset timestamp, or one older than six hours, as expired, and
 * that such a check writes the current time back. Five hours back counts as fresh; seven hours
 * back counts as expired.
 */
package app.cache

import android.app.Application
import android.content.Context
import cache.LongPreferenceCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExpiryCacheTest {

    private val hour = 3_600_000L
    private val timestamps = LongPreferenceCache(
        RuntimeEnvironment.getApplication().getSharedPreferences("expiry", Context.MODE_PRIVATE),
        "last_refresh"
    )

    @Test
    fun expiresAfterSixHoursAndRestartsTheClock() {
        // Never refreshed: expired, and the check stores the time.
        assertTrue(ExpiryCache(timestamps).isExpired())
        assertFalse(ExpiryCache(timestamps).isExpired())

        timestamps.put(System.currentTimeMillis() - 5 * hour)
        assertFalse(ExpiryCache(timestamps).isExpired())

        val stale = System.currentTimeMillis() - 7 * hour
        timestamps.put(stale)
        assertTrue(ExpiryCache(timestamps).isExpired())
        // The expired check replaced the stale time with a later one, which is why the next
        // instance at once reads as fresh.
        assertTrue(timestamps.get()!! > stale)
        assertFalse(ExpiryCache(timestamps).isExpired())
    }
}
