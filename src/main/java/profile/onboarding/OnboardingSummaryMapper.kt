/*
 * Builds the summary by mapping the API preferences twice, with the flag true for the channels
 * list and false for the categories list, and keeps only selected entries in each.
 */
package profile.onboarding

import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.network.model.ProfilePreferencesApiModel

fun ProfilePreferencesApiModel.toSummaryUiModel(
    metadataModel: MetadataModel
): OnboardingSummaryUiModel {
    return OnboardingSummaryUiModel(
        channels = toPreferenceUiModels(metadataModel, true).filter { it.selected },
        categories = toPreferenceUiModels(metadataModel, false).filter { it.selected }
    )
}
