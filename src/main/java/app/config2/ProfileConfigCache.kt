/*
 * Loads the profile config from the network for a ConfigRepository, which is built with the
 * metadata provider, cache validation strategies, store and schedulers passed in. fetchRemote
 * reads the current metadata, takes the profile asset URL from it through ProfileUrlSelector, and
 * fetches the config at that URL from ConfigService, so a different URL in the metadata changes
 * which config is loaded.
 */
package app.config2

import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.network.model.ProfileConfigApiModel
import app.animation.SchedulerProvider
import app.api.ConfigService
import app.cache.CacheValidationStrategy
import app.metadata.MetadataProvider
import app.content3.Store
import io.reactivex.Maybe
import io.reactivex.functions.Function

class ProfileConfigCache(
    private val resourcesService: ConfigService,
    metadataRepository: MetadataProvider,
    cacheValidationStrategies: Set<CacheValidationStrategy>,
    cache: Store<ProfileConfigApiModel>,
    schedulers: SchedulerProvider
) : ConfigRepository<ProfileConfigApiModel>(metadataRepository, cacheValidationStrategies, cache, schedulers), ProfileConfigSource {

    override fun fetchRemote(): Maybe<ProfileConfigApiModel> {
        return metadataRepository.metadata
            .map(ProfileUrlSelector)
            .flatMap { url -> resourcesService.fetchProfileConfig(url) }
            .toMaybe()
    }

    object ProfileUrlSelector : Function<MetadataModel, String> {
        override fun apply(t: MetadataModel): String {
            return t.assets.profile
        }

    }
}
