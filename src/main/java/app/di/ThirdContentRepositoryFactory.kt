/*
 * Builds a new ContentRepositoryImpl on every get() call from four providers read in the order
 * content source, metadata, profile, schedulers. Each repository gets a fresh PanelCache. The
 * content path argument is a k_2 made from the metadata provider's getMetadata() result and a
 * ValueMapper wrapping ThirdContentPathExtractor.
 */
package app.di

import app.animation.SchedulerProvider
import app.content3.ContentRepositoryImpl
import app.content3.PanelCache
import app.content3.RemoteSource
import app.metadata.MetadataProvider
import app.profile.ProfileRepository
import hq.k_2
import np.b_2
import np.d_2
import tq.a_2

class ThirdContentRepositoryFactory(
    @JvmField val uiModule: ComposeStateHelper,
    contentSource: d_2<RemoteSource>,
    metadataSource: d_2<MetadataProvider>,
    profileSource: d_2<ProfileRepository>,
    schedulerSource: d_2<SchedulerProvider>,
) : b_2<Any> {
    /**
     * The constructor takes a d_2 but stores it as an a_2, which compiles only because d_2 is a
     * subtype of a_2.
     */
    @JvmField val contentSource: a_2<RemoteSource> = contentSource

    @JvmField val metadataSource: a_2<MetadataProvider> = metadataSource

    @JvmField val profileSource: a_2<ProfileRepository> = profileSource

    @JvmField val schedulerSource: a_2<SchedulerProvider> = schedulerSource

    override fun get(): Any {
        val contentRemoteSource = contentSource.get()
        val metadataRepository = metadataSource.get()
        val profileRepository = profileSource.get()
        val schedulers = schedulerSource.get()
        val panelCache = PanelCache()
        // getMetadata() is called again on every get(), so each repository gets its own k_2 built
        // from that call's result.
        val metadata = metadataRepository.getMetadata()
        val contentPath = k_2(metadata, ValueMapper(ThirdContentPathExtractor))
        return ContentRepositoryImpl(contentRemoteSource, profileRepository, panelCache, schedulers, contentPath)
    }
}
