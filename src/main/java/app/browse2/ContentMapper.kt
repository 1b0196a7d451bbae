/*
 * Turns one content listing into a UiModel. It keeps the default rows plus the sticky genre row
 * and builds the nav menu from the last genre panel. It then marks the genre whose title contains
 * the destination title as selected. The other panels get image urls chosen from the metadata
 * before becoming pages. It also writes the view model's pageJson and consumes its scrollToTop
 * flag.
 */
package app.browse2

import app.browse2.BrowseViewModel.UiModel
import app.carousel.NavMenuCarouselSectionUiModel
import app.content3.ContentPanelModel
import app.navigation.ContentNavigationDestination
import app.quality.DisplayType
import app.ui.content.PageType
import app.panel.filterByPanelType
import app.panel.filterByPanelTypes
import app.panel.markSelectedDestination
import app.panel.toPages
import app.panel.withQualityUrls
import app.panel.withoutLoadedPanelType
import app.panel.withoutPanelType
import au.com.velsarex.domain.metadata.MetadataModel

class ContentMapper(
        private val viewModel: BrowseViewModel,
        private val fallback: ContentNavigationDestination,
        private val qualityOptionsType: DisplayType,
        private val metadata: MetadataModel,
) : (List<ContentPanelModel>) -> UiModel {

    override fun invoke(list: List<ContentPanelModel>): UiModel {
        val genrePanelTypes =
                ContentPanelModel.PanelType.GENRE_STICKY

        val panelTypes =
                viewModel.defaultRows
                        .plus(listOf(genrePanelTypes))

        val filteredList =
                list.filterByPanelTypes(
                        panelTypes
                )

        // Only the last genre panel is used, so any earlier ones are dropped; with none present,
        // there are no nav tiles.
        val navBarSections = filteredList
                .filterByPanelType(
                        genrePanelTypes
                )
                .takeLast(1)
                .toPages(
                        PageType.DETAIL_WITH_NAV_MENU
                )
                .markSelectedDestination(fallback)

        val navBarTitles = navBarSections
                .filterIsInstance<NavMenuCarouselSectionUiModel>()
                .flatMap(NavMenuCarouselSectionUiModel::items)

        val filteredContent = filteredList
                .withoutPanelType(genrePanelTypes)
                .withoutLoadedPanelType(
                        ContentPanelModel.PanelType.STANDARD
                )

        val qualityOptions = metadata.absoluteUrls
        val pictureUrl = qualityOptions.primaryUrl
        val posterPictureUrl = qualityOptions.secondaryUrl

        // The metadata's primaryUrl is passed as the UHD url and its secondaryUrl as the HD url.
        val contentItems = filteredContent
                .withQualityUrls(
                        qualityOptionsType = qualityOptionsType,
                        uhdUrl = pictureUrl,
                        hdUrl = posterPictureUrl
                )
                .toPages(
                        PageType.DETAIL_WITH_NAV_MENU
                )

        // Matching is by substring, so the destination title "Drama" selects a tile titled "Drama
        // Series". With no match, or no tiles, index 0 is used.
        val selectedGenreIndex =
                navBarTitles.indexOfFirst {
                    it.title.contains(fallback.title)
                }.takeIf { it != -1 } ?: 0

        // Exactly one tile ends up selected unless the list is empty.
        val updatedNavBarTitles = navBarTitles.mapIndexed { index, navMenuTile ->
            navMenuTile.copy(
                    isSelected = index == selectedGenreIndex
            )
        }

        // Taken from the first panel of the raw listing before filtering; null for an empty
        // listing.
        viewModel.pageJson = list.firstOrNull()?.analyticsScreenData
        return UiModel(
                navBarTitle = fallback.title,
                selectedGenreIndex = selectedGenreIndex,
                genreHeaderItems = updatedNavBarTitles,
                contentItems = contentItems,
                scrollToTop = viewModel.scrollToTop
        ).also {
            // Reset after reading, so only the first model after a reload asks the screen to
            // scroll.
            viewModel.scrollToTop = false
        }
    }
}
