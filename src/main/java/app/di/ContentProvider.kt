/*
 * Builds a ContentRepositoryImpl on demand: each get() resolves the remote source, metadata
 * provider, profile repository and schedulers from the injected handles, then assembles the
 * repository from them plus a cache and a metadata value.
 */
package app.di

import app.profile.ProfileRepository
import app.content3.ContentRepositoryImpl
import app.content3.PanelCache
import app.content3.RemoteSource
import app.metadata.MetadataProvider
import app.animation.SchedulerProvider

class ContentProvider(
    private val module: ContentModule,
    contentSource: np.d_2<RemoteSource>,
    metadataRepository: np.d_2<MetadataProvider>,
    profileRepository: np.d_2<ProfileRepository>,
    schedulers: np.d_2<SchedulerProvider>
) : np.b_2<ContentRepositoryImpl> {
    private val contentSource: tq.a_2<RemoteSource> = contentSource
    private val metadataRepository: tq.a_2<MetadataProvider> = metadataRepository
    private val profileRepository: tq.a_2<ProfileRepository> = profileRepository
    private val schedulers: tq.a_2<SchedulerProvider> = schedulers

    override fun get(): ContentRepositoryImpl {
        val remoteSource = contentSource.get()
        val metadataProvider = metadataRepository.get()
        val profiles = profileRepository.get()
        val schedulerProvider = schedulers.get()
        // A new PanelCache is created on every get() call, so repositories from separate calls
        // never share cached panels.
        val panelCache = PanelCache()
        // Metadata stream mapped before it is handed to the repository
        val metadata = hq.k_2(metadataProvider.getMetadata(), MetadataMapper(MetadataTransform.INSTANCE))
        return ContentRepositoryImpl(remoteSource, profiles, panelCache, schedulerProvider, metadata)
    }
}
