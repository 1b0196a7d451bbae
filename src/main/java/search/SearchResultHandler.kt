/*
 * Handles each zipped search result on the main thread. An empty result goes down the 404 path.
 * Otherwise quality URLs are applied, and both the pages and the carousel items are built from the
 * same inputs. Success is posted and analytics are tracked.
 */
package search

import analytics.AnalyticsEvent
import app.carousel.SearchCarouselSectionUiModel
import app.content3.ContentPanelModel
import app.panel.toPage
import app.panel.toPages
import app.panel.withQualityUrls
import app.quality.DisplayType
import app.ui.content.PageType
import au.com.velsarex.domain.metadata.MetadataModel

class SearchResultHandler(private val presenter: SearchPresenter) :
		(Any?) -> Unit {

	override fun invoke(resultsTriple: Any?) {
        val (result, qualityOptions, metadata) = resultsTriple as Triple<List<ContentPanelModel>, DisplayType, MetadataModel>
        // A first panel whose contents are null or empty also counts as empty, because null !=
        // false is true.
        if (result.isEmpty() || result.firstOrNull()?.contents?.isEmpty() != false) {
            SearchPresenter.handleErrorStatus(presenter, 404)
            return
        }

        val pages = result.withQualityUrls(qualityOptions, metadata.absoluteUrls.primaryUrl, metadata.absoluteUrls.secondaryUrl)
            .toPages(pageType = PageType.SEARCH)
        val carouselItems = result.withQualityUrls(qualityOptions, metadata.absoluteUrls.primaryUrl, metadata.absoluteUrls.secondaryUrl).mapIndexed { index, panel ->
            panel.toPage(index, PageType.SEARCH)
        }
        // items is set before Success is posted, so observers reacting to Success see the matching
        // items.
        presenter.items = carouselItems
        presenter.searchState.setValue(SearchState.Success(pages))
        pages.firstOrNull()?.let { list ->
            val items = (list as? SearchCarouselSectionUiModel)?.items ?: emptyList()
            // Titles are joined with ", ". A first page that is not a search carousel reports 0
            // and "".
            presenter.analyticsManager.trackAction(AnalyticsEvent.SearchTrackingEvent.SearchResultsEvent(items.size, presenter.searchQuery, items.joinToString(transform = ContentTitleMapper)))
        }
    }

}
