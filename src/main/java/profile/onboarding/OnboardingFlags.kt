package profile.onboarding

import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.network.model.OnboardingConfigApiModel
import au.com.velsarex.network.model.ProfilePreferencesApiModel
import io.reactivex.functions.Function3

/**
 * Zips the summary's three sources (onboarding copy, saved preferences, metadata) into one value
 * for OnboardingResultMapper. The flag is carried as the call site gives it; no branch reads it.
 */
class OnboardingFlags(private val flag: Boolean) :
    Function3<OnboardingConfigApiModel, ProfilePreferencesApiModel, MetadataModel, Triple<OnboardingConfigApiModel, ProfilePreferencesApiModel, MetadataModel>> {
    override fun apply(
        config: OnboardingConfigApiModel,
        preferences: ProfilePreferencesApiModel,
        metadata: MetadataModel
    ) = Triple(config, preferences, metadata)
}
