/*
 * Checks the onboarding config cache against BackendStub and then with it stopped. The first fetch
 * fills the file cache, a fresh repository serves that copy while the stored refresh time is
 * recent, and backdating the time makes the fetch fail. A second test reads the analytics
 * definitions through AnalyticsConfigRepository, which has no cache.
 */
package app.config2

import android.app.Application
import android.content.Context
import app.Backend
import app.Backend.Companion.await
import app.animation.RxSchedulers
import app.cache.ExpiryCache
import au.com.velsarex.network.model.OnboardingConfigApiModel
import cache.LayeredCache
import cache.LongPreferenceCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()
    private val backend = Backend(context)
    private val timestamps = LongPreferenceCache(
        context.getSharedPreferences("config", Context.MODE_PRIVATE), "onboarding_refreshed"
    )

    /**
     * Each call builds a new cache sharing only the timestamp key and the JSON file, so later
     * fetches see only what was persisted.
     */
    private fun repository() = OnboardingConfigCache(
        backend.configService,
        backend.metadataRepository(),
        setOf(ExpiryCache(timestamps)),
        LayeredCache(
            "onboarding_config.json", context, backend.moshi.adapter(OnboardingConfigApiModel::class.java)
        ),
        RxSchedulers()
    )

    @Test
    fun loadsTheDocumentThenServesTheCacheUntilItExpires() {
        // Stopped in finally, so a failing fetch does not leave port 8787 bound for later tests.
        val stub = BackendStub.start(8787)
        val remote = try {
            await(repository().fetch()).getOrThrow()
        } finally {
            stub.stop()
        }

        // The stand-in is down: the cached document is served while it is fresh.
        assertEquals(remote, await(repository().fetch()).getOrThrow())

        // After six hours the cache is cleared, and with the stand-in down nothing is left.
        timestamps.put(System.currentTimeMillis() - 7 * 3_600_000L)
        // The time is stored before repository() builds the cache; await turns the fetch's error
        // into a failed Result instead of throwing.
        assertTrue(await(repository().fetch()).isFailure)
    }

    @Test
    fun readsTheAnalyticsDefinitionsAsTextFromTheUrlInTheMetadata() {
        val stub = BackendStub.start(8787)
        val text = try {
            // The value of getAnalyticsUrl is checked as body text, and await drives it to
            // completion before the stub stops.
            await(AnalyticsConfigRepository(backend.metadataRepository(), backend.configService).getAnalyticsUrl())
                .getOrThrow()
        } finally {
            stub.stop()
        }

        // No cache: the raw body of the analytics definitions document, as text.
        assertTrue(text.contains("flash:landing"))
    }
}
