/*
 * Fetches login configuration through the cache-then-remote flow of ConfigRepository, so only the
 * remote step is defined here. That step reads metadata, picks the login config URL from it and
 * asks the config service for the model at that URL. The Single is turned into a Maybe so the base
 * class can concatenate it after the cached value.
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
import app.config2.StringOrResultAdapter as SelectorAdapter
import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.network.model.LoginConfigApiModel

/**
 * Repository to get login configuration.
 */
class LoginConfigRepository(
    val resourcesService: ConfigService,
    metadataRepository: MetadataProvider,
    cacheValidationStrategies: Set<CacheValidationStrategy>,
    cache: Store<LoginConfigApiModel>,
    schedulers: SchedulerProvider
) : LoginConfigSource, ConfigRepository<LoginConfigApiModel>(
    metadataRepository, cacheValidationStrategies, cache, schedulers
) {
    /**
     * A metadata or service failure surfaces as an error of the returned Maybe. Because the Maybe
     * comes from a Single, it never completes empty.
     */
    override fun fetchRemote(): Maybe<LoginConfigApiModel> =
        SingleFlatMap(
            SingleMap(metadataRepository.metadata, SelectorAdapter(0, LoginUrlSelector())),
            ProfileOrResultAdapter(0, resourcesService::fetchLoginConfig) as Function<Any?, SingleSource<LoginConfigApiModel>>
        ).toMaybe()

    private class LoginUrlSelector : (MetadataModel) -> String by { it.config.loginConfigUrl }
}
