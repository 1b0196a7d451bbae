/*
 * Handles a carousel scroll event by checking whether the view model's selected index falls inside
 * the carousel block's position range. When that result differs from the current header flag, it
 * rebuilds the Success state with new pinned and header flags. It reads selectedIndex and uiState
 * from the view model and writes uiState back.
 */
package app.browse

import app.carousel.CylaNexUiModel
import app.carousel.TagsCarouselSectionUiModel
import app.carousel5.CarouselScrollEvent
import app.result.Result2

/**
 * Updates the header visibility in the UI state of the Browse view model
 * from a carousel scroll event.
 */
class SelectedQualityUpdater(
    private val viewModel: BrowseViewModel
) : (CarouselScrollEvent) -> Unit {

    override fun invoke(event: CarouselScrollEvent) {

        val selectedIdx = viewModel.selectedIndex
        // Any state that is not Result2.Success ends the handler with no change.
        val viewModelUiModel = viewModel.uiState.value as? Result2.Success<*> ?: return
        val carouselItems = event.positionMap
        // Without a CylaNexUiModel in the position map nothing is updated; the tags carousel is
        // optional.
        val cylaNexModel =
            carouselItems.keys.filterIsInstance<CylaNexUiModel>().firstOrNull() ?: return
        val tagsCarouselModel = carouselItems.keys.filterIsInstance<TagsCarouselSectionUiModel>()
            .firstOrNull()

        val carouselModelPosition = carouselItems[cylaNexModel] ?: return
        val tagsModelPosition = tagsCarouselModel?.let(carouselItems::get)


        // The range starts at the tags carousel when one is present, else at the CylaNex block,
        // and excludes end; for example, tags start 3 and CylaNex end 8 give 3..7.
        val positionOffset = tagsModelPosition?.start ?: carouselModelPosition.start
        val positionRange = positionOffset until carouselModelPosition.end

        val uiModel = viewModelUiModel.data as BrowseViewModel.UiModel
        // With tags the season flag is compared, otherwise the episode flag; a mismatch with the
        // range test means the header must change.
        val visibilityOfHeaderHasChanged = if (tagsCarouselModel != null) {
            uiModel.seasonHeaderIsVisible != positionRange.contains(selectedIdx)
        } else {
            uiModel.episodeHeaderIsVisible != positionRange.contains(selectedIdx)
        }

        // Do nothing if nothing has changed
        if (!visibilityOfHeaderHasChanged) return

        // Update the pinned state of the tabbed and tags carousel items
        val updatedCarouselItems = uiModel.contentItems.map { contentItem ->
            when(contentItem) {
                is CylaNexUiModel -> contentItem.copy(
                    isLoading = false,
                    isTabHeaderPinnedToTop = positionRange.contains(selectedIdx)
                )
                is TagsCarouselSectionUiModel -> contentItem.copy(
                    isTabHeaderPinnedToTop = positionRange.contains(selectedIdx)
                )
                else -> contentItem
            }
        }

        // The season header shows only when a tags carousel exists; the episode header and pinning
        // follow the range test.
        val updatedModel = uiModel.copy(
            contentItems = updatedCarouselItems,
            seasonHeaderIsVisible = if(tagsCarouselModel != null) {
                positionRange.contains(selectedIdx)
            } else false,
            episodeHeaderIsVisible = positionRange.contains(selectedIdx),
            pinHeaderToTop = positionRange.contains(selectedIdx)
        )

        // Writes the rebuilt model back into uiState as a new Success.
        viewModel.uiState.value = Result2.Success(updatedModel)
    }
}
