/*
 * Loads the onboarding config from the network for a ConfigRepository, which is built with the
 * metadata provider, cache validation strategies, store and schedulers passed in. fetchRemote
 * reads the current metadata, takes the onboarding asset URL from it through
 * OnboardingUrlSelector, and then asks ConfigService to fetch the config at that URL.
 */
package app.config2

import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.network.model.OnboardingConfigApiModel
import app.animation.SchedulerProvider
import app.api.ConfigService
import app.cache.CacheValidationStrategy
import app.metadata.MetadataProvider
import app.content3.Store
import io.reactivex.Maybe
import io.reactivex.functions.Function

class OnboardingConfigCache(
    private val resourcesService: ConfigService,
    metadataRepository: MetadataProvider,
    cacheValidationStrategies: Set<CacheValidationStrategy>,
    cache: Store<OnboardingConfigApiModel>,
    schedulers: SchedulerProvider
) : ConfigRepository<OnboardingConfigApiModel>(metadataRepository, cacheValidationStrategies, cache, schedulers), OnboardingConfigSource {

    override fun fetchRemote(): Maybe<OnboardingConfigApiModel> {
        return metadataRepository.metadata
            .map(OnboardingUrlSelector)
            .flatMap { url -> resourcesService.fetchOnboardingConfig(url) }
            .toMaybe()
    }

    /**
     * It holds no state, so this one shared instance serves every call.
     */
    object OnboardingUrlSelector : Function<MetadataModel, String> {
        override fun apply(t: MetadataModel): String {
            return t.assets.onboarding
        }

    }
}
