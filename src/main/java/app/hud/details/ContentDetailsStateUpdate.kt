/*
 * Flips the watchlist flag of a loaded HUD details model and publishes the result. It copies every
 * field of the current success data unchanged except isAddToWatchlistActive, wraps the copy in a
 * new success state, and writes that state into the view model's LiveData.
 */
package app.hud.details

/**
 * Creates an updated HudDetailsUiModel with toggled watchlist state and sets it on the view model's state.
 */
class ContentDetailsStateUpdate(
    val resource: HudState<HudDetailsUiModel>,
    val viewModel: ContentDetailsViewModel
) : () -> Unit {

    override fun invoke() {
        // Calling this on a state that is not a success state throws ClassCastException.
        val data = (resource as HudState.HudStateSuccess<HudDetailsUiModel>).data
        val updatedModel = HudDetailsUiModel(
            mainColor = data.mainColor,
            titleText = data.titleText,
            titleLines = data.titleLines,
            headline = data.headline,
            headlineTag = data.headlineTag,
            synopsisText = data.synopsisText,
            tags = data.tags,
            castCrew = data.castCrew,
            linearProviderLogoUrl = data.linearProviderLogoUrl,
            infoText = data.infoText,
            qualityBadgeUrl = data.qualityBadgeUrl,
            episodeTitleText = data.episodeTitleText,
            editorialLabel = data.editorialLabel,
            showHeadlineIcon = data.showHeadlineIcon,
            showAddWatchlistButton = data.showAddWatchlistButton,
            isAddToWatchlistActive = !data.isAddToWatchlistActive
        )
        // Because this assigns through setValue, it must run on the main thread. For example, a
        // model whose flag is true is published with the flag false.
        viewModel.state.value = HudState.HudStateSuccess(updatedModel)
    }
}
