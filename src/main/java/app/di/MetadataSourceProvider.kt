/*
 * Creates a ContentRepositoryImpl per get call from the content source, the user profile
 * repository, the scheduler provider, a fresh PanelCache and metadata passed to hq.k_2. The xp.n_2
 * given to hq.k_2 builds a PanelMetadataSelector from its argument. That selector is the only
 * thing that sets this provider apart from MetadataRepositoryProvider and the numbered variants.
 */
package app.di

import app.animation.SchedulerProvider
import app.content3.ContentRemoteSource
import app.content3.ContentRepositoryImpl
import app.content3.PanelCache
import app.metadata.MetadataRepository
import app.profile.UserProfileRepository

class MetadataSourceProvider(
    @JvmField val module: ComposeStateHelper,
    contentRemoteSource: np.d_2<ContentRemoteSource>,
    metadataRepository: np.d_2<MetadataRepository>,
    userProfileRepository: np.d_2<UserProfileRepository>,
    schedulerProvider: np.d_2<SchedulerProvider>
) : np.b_2<Any> {

    @JvmField
    val contentRemoteSource: tq.a_2<ContentRemoteSource> = contentRemoteSource

    @JvmField
    val metadataRepository: tq.a_2<MetadataRepository> = metadataRepository

    @JvmField
    val userProfileRepository: tq.a_2<UserProfileRepository> = userProfileRepository

    @JvmField
    val schedulerProvider: tq.a_2<SchedulerProvider> = schedulerProvider

    /**
     * Nothing is resolved at construction; each call reads all four handles and calls getMetadata
     * again, so two calls yield two repositories with separate caches.
     */
    override fun get(): Any {
        val contentRemoteSource = this.contentRemoteSource.get()
        val metadataRepository = this.metadataRepository.get()
        val userProfileRepository = this.userProfileRepository.get()
        val schedulerProvider = this.schedulerProvider.get()
        val panelCache = PanelCache()
        val metadata = metadataRepository.getMetadata()
        val mapped = hq.k_2(metadata, xp.n_2 { PanelMetadataSelector(it) })
        return ContentRepositoryImpl(contentRemoteSource, userProfileRepository, panelCache, schedulerProvider, mapped)
    }
}
