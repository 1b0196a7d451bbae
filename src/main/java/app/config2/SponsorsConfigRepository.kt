package app.config2

import app.animation.SchedulerProvider
import app.api.ConfigService
import app.cache.CacheValidationStrategy
import app.content3.CachePanelWriter
import app.content3.Store
import app.image.ConsumerMapperAlt
import app.metadata.MetadataProvider
import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.network.model.SponsorsApiModel

/**
 * Repository to get sponsors configuration.
 */
class SponsorsConfigRepository(
    val resourcesService: ConfigService,
    metadataRepository: MetadataProvider,
    cacheValidationStrategies: Set<CacheValidationStrategy>,
    cache: Store<SponsorsApiModel>,
    schedulers: SchedulerProvider
) : SponsorsConfigSource, ConfigRepository<SponsorsApiModel>(
    metadataRepository, cacheValidationStrategies, cache, schedulers
) {
    /**
     * Reads the sponsors URL from metadata, then passes it to fetchSponsors.
     */
    override fun fetchRemote(): tp.h_2<SponsorsApiModel> =
        hq.g_2(
            hq.k_2(metadataRepository.metadata, CachePanelWriter(SponsorsUrlSelector(), 1)),
            ConsumerMapperAlt(resourcesService::fetchSponsors)
        ).g()

    /**
     * Selects config.sponsorsUrl from the metadata.
     */
    private class SponsorsUrlSelector : (MetadataModel) -> String by { it.config.sponsorsUrl }
}
