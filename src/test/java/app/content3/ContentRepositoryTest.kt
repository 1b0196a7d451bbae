/*
 * Builds the home screen's content repository through its factory class and checks that loading
 * with defaults yields the six home page panels BackendStub serves. The profiles repository uses a
 * signed-out interceptor. The app.contentpanel repository is imported as ContentRemoteSource so
 * its name does not clash with this package's ContentRepository.
 */
package app.content3

import android.app.Application
import android.content.Context
import app.Backend
import app.animation.RxSchedulers
import app.api.ContentService
import app.config.ContentModule
import app.di.ContentServiceFactoryI
import app.profile.ProfileRepositoryImpl
import dagger.internal.InstanceFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import app.contentpanel.ContentRepository as ContentRemoteSource

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()
    private val backend = Backend(context)

    @Test
    fun loadsTheHomePagePanelsFromTheAddressInTheMetadata() {
        val stub = BackendStub.start(8787)
        try {
            val metadata = backend.metadataRepository()
            val profiles = ProfileRepositoryImpl(
                backend.profileService, metadata, Backend.signedOutInterceptor(context),
                context.getSharedPreferences("profiles", Context.MODE_PRIVATE)
            )
            // Created straight from Backend's Retrofit, sharing its client and Moshi converter
            // with the metadata and profile services.
            val service = backend.retrofit.get().create(ContentService::class.java)
            // The home screen's repository, as the component's factory builds it.
            val repository = ContentServiceFactoryI(
                ContentModule(),
                InstanceFactory.create(ContentRemoteSource(service, metadata)),
                InstanceFactory.create(metadata),
                InstanceFactory.create(profiles),
                InstanceFactory.create(RxSchedulers())
            ).get() as ContentRepository

            // firstOrError keeps only the first emission, so later updates on the stream cannot
            // change the result; await drives the looper until it arrives.
            val panels = Backend.await(ContentRepository.Defaults.loadWithDefaults(repository, null, 15).firstOrError())
                .getOrThrow()

            // The catalogue's home page: its six panels, in order, each with its own title.
            assertEquals(
                listOf("Featured", "New Episodes", "Shows by genre", "My List", "Categories", "Channels"),
                panels.map { it.title }
            )
        } finally {
            stub.stop()
        }
    }
}
