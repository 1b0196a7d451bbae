/*
 * Supplies still-watching configuration by defining only the remote step of ConfigRepository.
 * Metadata is mapped to the still-watching config URL, and the config service fetch for that URL
 * is chained after it. The result is turned into a Maybe that the inherited fetch concatenates
 * after the cached value.
 */
package app.config2

import io.reactivex.Maybe
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleMap
import app.animation.SchedulerProvider
import app.api.ConfigService
import app.cache.CacheValidationStrategy
import app.content3.Store
import app.metadata.MetadataProvider
import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.network.model.StillWatchingConfigApiModel
import profile.onboarding.MappingFunction

/**
 * Caching, expiry-driven clearing and scheduler choice all come from ConfigRepository.fetch(),
 * which is final and cannot be overridden here.
 */
class StillWatchingConfigRepository(
    val resourcesService: ConfigService,
    metadataRepository: MetadataProvider,
    cacheValidationStrategies: Set<CacheValidationStrategy>,
    cache: Store<StillWatchingConfigApiModel>,
    schedulers: SchedulerProvider
) : StillWatchingConfigSource,
    ConfigRepository<StillWatchingConfigApiModel>(
        metadataRepository,
        cacheValidationStrategies,
        cache,
        schedulers
    ) {
    /**
     * An error from metadata or the request ends the Maybe with that error, and it never completes
     * empty.
     */
    override fun fetchRemote(): Maybe<StillWatchingConfigApiModel> =
        SingleFlatMap(
            SingleMap(metadataRepository.metadata, MappingFunction(StillWatchingUrlSelector(), 1)),
            FunctionAdapterTwo(resourcesService::fetchStillWatchingConfig) as Function<Any?, SingleSource<StillWatchingConfigApiModel>>
        ).toMaybe()

    /**
     * A new selector is built on each fetchRemote() call.
     */
    private class StillWatchingUrlSelector : (MetadataModel) -> String by { it.config.stillWatchingConfigUrl }
}
