/*
 * Builds a SplashViewModel with real config sources for the splash, profile and sponsors
 * documents, each made through its factory with its own expiry key and JSON file cache. It then
 * checks the sponsor state built from BackendStub's responses. Analytics is a dynamic proxy, and
 * the update manager, remote config and Firebase analytics come from their library factories under
 * Robolectric. Because the state is filled asynchronously, the test polls it while idling the main
 * looper.
 */
package app.splash

import android.app.Application
import android.content.Context
import android.os.Looper
import app.Backend
import app.analytics2.AnalyticsManager
import app.animation.RxSchedulers
import app.cache.ExpiryCache
import app.config.ProfileModule
import app.config2.ContentConfigLocalSource
import app.config2.ProfileConfigFactory
import app.config2.SplashConfigFactory
import app.config2.SponsorsConfigFactory
import app.config2.ProfileConfigSource
import app.config2.SplashConfigSource
import app.config2.SponsorsConfigSource
import app.animation.SchedulerProvider
import app.device.DeviceInfo
import app.di.AuthProviderFactory
import app.playback3.MultiVideoLayoutManager
import app.profile.ProfileRepositoryImpl
import app.settings2.PlayerSettings
import au.com.velsarex.network.model.ProfileConfigApiModel
import au.com.velsarex.network.model.SplashConfigApiModel
import au.com.velsarex.network.model.SponsorsApiModel
import cache.LayeredCache
import cache.LongPreferenceCache
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.internal.InstanceFactory
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private val backend = Backend(context)
    /**
     * One file serves the profiles repository, the player settings and all three expiry
     * timestamps, which stay apart by key.
     */
    private val preferences = context.getSharedPreferences("splash", Context.MODE_PRIVATE)

    private val config = InstanceFactory.create(backend.configService)
    /**
     * Typed as SchedulerProvider so the factories' provider parameters match.
     */
    private val schedulers = InstanceFactory.create<SchedulerProvider>(RxSchedulers())

    /** A config document's expiry (kept in preferences) and file cache, as the component gives them. */
    private fun expiry(file: String) = InstanceFactory.create(setOf(ExpiryCache(LongPreferenceCache(preferences, file))))
    private fun <T : Any> cache(file: String, type: Class<T>) = InstanceFactory.create(LayeredCache<T>(file, context, backend.moshi.adapter(type)))

    @Test
    fun showsTheWelcomeMessagesAndASponsorFromTheBackend() {
        val stub = BackendStub.start(8787)
        try {
            val metadata = backend.metadataRepository()
            val session = Backend.signedOutSession(context)
            val interceptor = Backend.signedOutInterceptor(context, session)
            val meta = InstanceFactory.create(metadata)
            val profiles = ProfileRepositoryImpl(backend.profileService, metadata, interceptor, preferences)
            // The factory's result is cast to PlayerSettings, which MultiVideoLayoutManager needs.
            val settings = AuthProviderFactory(
                ProfileModule(), InstanceFactory.create(preferences), InstanceFactory.create(session),
                InstanceFactory.create(RxSchedulers()), InstanceFactory.create(profiles)
            ).get() as PlayerSettings
            // Every call returns null, which suits methods returning Unit or objects; a method
            // with a primitive return type would throw NullPointerException when the proxy's null
            // is unboxed.
            val noAnalytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsManager::class.java)) { _, _, _ -> null }
            // The three config sources share the config service, metadata and schedulers, but each
            // keeps its own timestamp key and cache file, so one document's refresh cannot mark
            // another as fresh.
            val viewModel = SplashViewModel(
                session, profiles, metadata,
                SplashConfigFactory(config, meta, expiry("splash"), cache("splash_config.json", SplashConfigApiModel::class.java), schedulers).get() as SplashConfigSource,
                ProfileConfigFactory(config, meta, expiry("profile"), cache("profile_config.json", ProfileConfigApiModel::class.java), schedulers).get() as ProfileConfigSource,
                ContentConfigLocalSource(context, backend.moshi),
                SponsorsConfigFactory(config, meta, expiry("sponsors"), cache("sponsors_config.json", SponsorsApiModel::class.java), schedulers).get() as SponsorsConfigSource,
                schedulers.get(), noAnalytics as AnalyticsManager, AppUpdateManagerFactory.create(context),
                DeviceInfo(
                    deviceId = "test", manufacturer = "test", model = "test", osVersion = "35", appId = context.packageName,
                    drmLevel = "L3", isHDCPSupported = false, isHEVCPlayable = false, youboraCode = "", deviceType = "Phone",
                    deviceViewportSize = Pair(1080, 1920)
                ),
                MultiVideoLayoutManager(settings, FirebaseRemoteConfig.getInstance(), FirebaseAnalytics.getInstance(context))
            )

            // A null value means nothing is published yet. This polls up to 500 times, sleeping 10
            // ms and idling the looper, about five seconds.
            var waits = 0
            while (viewModel.sponsorState.value == null && waits++ < 500) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
            // The !! throws here if the wait ran out before any state was published.
            val state = viewModel.sponsorState.value!!

            // The catalogue's splash document and sponsor banners, as the splash shows them.
            assertEquals(listOf("Loading your shows...", "Almost there..."), state.welcomeMessages)
            assertTrue(state.isWelcomeVisible)
            assertTrue(state.sponsorUiModel!!.isSponsorVisible)
            assertEquals(5_000L, state.sponsorUiModel!!.navigationDelay)
        } finally {
            stub.stop()
        }
    }
}
