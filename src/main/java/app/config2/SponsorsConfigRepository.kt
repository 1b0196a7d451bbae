/*
 * Supplies sponsors configuration through the cache-then-remote flow of ConfigRepository, defining
 * only the remote fetch. Metadata is mapped to its sponsors URL, and the sponsors request to the
 * config service is chained after it. The result is exposed as a Maybe so the base class can place
 * it after the cached value.
 */
package app.config2

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleMap
import app.animation.SchedulerProvider
import app.api.ConfigService
import app.cache.CacheValidationStrategy
import profile.onboarding.MappingFunction as CachePanelWriter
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
     * Any failure ends the Maybe with an error, and it never completes empty.
     */
    override fun fetchRemote(): Maybe<SponsorsApiModel> =
        SingleFlatMap(
            SingleMap(metadataRepository.metadata, CachePanelWriter(SponsorsUrlSelector(), 1)) as Single<String>,
            ConsumerMapperAlt(resourcesService::fetchSponsors)
        ).toMaybe() as Maybe<SponsorsApiModel>

    /**
     * A new selector instance is created on every fetchRemote() call.
     */
    private class SponsorsUrlSelector : (MetadataModel) -> String by { it.config.sponsorsUrl }
}
