/*
 * Dagger factory that assembles a ContentRepositoryImpl whose content address is the show content
 * URL from the app metadata. Each get() resolves the four providers and creates a fresh
 * PanelCache. It then wraps the metadata Single in a SingleMap that runs MetadataSelectorQ on the
 * emitted model.
 */
package app.di

import au.com.velsarex.domain.metadata.MetadataModel
import app.content3.PanelCache as ContentCache
import app.content3.RemoteSource as ContentRemoteSource
import app.content3.ContentRepositoryImpl
import io.reactivex.internal.operators.single.SingleMap as k_2
import app.metadata2.MetadataRepository
import dagger.internal.Factory as b_2
import dagger.internal.Provider as d_2
import app.profile.ProfileRepository
import app.animation.SchedulerProvider
import app.config.ContentModule
import io.reactivex.functions.Function as n_2

/**
 * Factory to provide [ContentRepositoryImpl] instances.
 */
class ContentServiceFactoryJ(
    private val module: ContentModule,
    private val contentRemoteSource: d_2<ContentRemoteSource>,
    private val metadataRepository: d_2<MetadataRepository>,
    private val profileRepository: d_2<ProfileRepository>,
    private val schedulers: d_2<SchedulerProvider>
) : b_2<Any> {

    /**
     * Each call builds a separate repository with its own cache, so repositories from this factory
     * share no cache state.
     */
    override fun get(): Any {
        val contentRemoteSources = contentRemoteSource.get()
        val metadataRepositories = metadataRepository.get()
        val profileRepositories = profileRepository.get()
        val scheduler = schedulers.get()

        // Create the ContentRepository
        val contentCache = ContentCache()
        // Maps each metadata update to the value this repository reads
        val selectedMetadata = k_2(
            metadataRepositories.getMetadata(),
            n_2 { model: MetadataModel -> MetadataSelectorQ(model) }
        )
        // getMetadata() is called once, while building the SingleMap. SingleMap applies the
        // selector lazily, each time the repository subscribes, so the URL always reflects the
        // metadata that the Single emits.
        return ContentRepositoryImpl(
            contentRemoteSources,
            profileRepositories,
            contentCache,
            scheduler,
            selectedMetadata
        )
    }
}
