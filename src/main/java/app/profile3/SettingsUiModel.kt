/*
 * Immutable snapshot of the settings screen, which the ViewModel replaces through copy on each
 * change.
 */
package app.profile3

import app.browse.model.DefinitionLevel

data class SettingsUiModel(
    val isWifiOnly: Boolean,
    val selectedVideoQualityOption: DefinitionLevel,
    val isUpNextEnabled: Boolean,
    val timeZone: String,
    val gmtOffset: String,
    val isCcEnabled: Boolean
)
