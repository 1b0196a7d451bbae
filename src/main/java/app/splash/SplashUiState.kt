/*
 * Immutable screen state; defaults give no sponsor, hidden welcome and no messages.
 */
package app.splash

import kotlin.collections.emptyList

data class SplashUiState(
    val sponsorUiModel: SponsorUiModel? = null,
    val isWelcomeVisible: Boolean = false,
    val welcomeMessages: List<String> = emptyList()
)
