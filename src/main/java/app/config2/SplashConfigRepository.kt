/*
 * Supplies splash configuration through the cache-then-remote flow of ConfigRepository, defining
 * only the remote fetch. Metadata is mapped to its splash config URL, and the config service fetch
 * for that URL is chained after it. The resulting Single is exposed as a Maybe, which the base
 * class concatenates after the cached value.
 */
package app.config2

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleMap
import app.animation.SchedulerProvider
import app.api.ConfigService
import app.cache.CacheValidationStrategy
import profile.onboarding.MappingFunction as CachedIdMapper
import app.content3.Store
import app.image.ConsumerMapper
import app.metadata.MetadataProvider
import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.network.model.SplashConfigApiModel

/**
 * Repository to get splash configuration.
 */
class SplashConfigRepository(
    val resourcesService: ConfigService,
    metadataRepository: MetadataProvider,
    cacheValidationStrategies: Set<CacheValidationStrategy>,
    cache: Store<SplashConfigApiModel>,
    schedulers: SchedulerProvider
) : SplashConfigSource, ConfigRepository<SplashConfigApiModel>(
    metadataRepository,
    cacheValidationStrategies,
    cache,
    schedulers
) {
    /**
     * A metadata or network error becomes an error of the Maybe. Built from a Single, it never
     * completes empty.
     */
    override fun fetchRemote(): Maybe<SplashConfigApiModel> =
        SingleFlatMap(
            SingleMap(metadataRepository.metadata, CachedIdMapper(SplashUrlSelector, 1)) as Single<String>,
            ConsumerMapper(resourcesService::fetchSplashConfig)
        ).toMaybe() as Maybe<SplashConfigApiModel>

    /**
     * Declared as an object, so one selector instance serves every fetch.
     */
    object SplashUrlSelector : (MetadataModel) -> String by { it.config.splashConfigUrl }
}
