package app.contentpanel

import app.api.ContentService
import app.content3.RemoteSource
import app.metadata.MetadataProvider

/**
 * A repository for getting Content data
 *
 * @param service - the [ContentService] for fetching Content data
 * @param metadataRepository - the [MetadataProvider] for getting Metadata information
 */
class ContentRepository(
    private val service: ContentService,
    private val metadataRepository: MetadataProvider
) : RemoteSource {

    /**
     * Gets all content panels for the given URL
     *
     * @param url - the URL to fetch panels for
     */
    override fun fetchPanels(url: String, queryMap: Map<String, String>, page: Int?) =
        service
            .fetchContent(url, queryMap, page)
            .zipWith(
                metadataRepository.metadata,
                { contentResponse, metadata ->
                    (contentResponse.panels ?: listOf())
                        .map { toContentPanel(it, metadata, contentResponse.meta?.info) }
                }
            )

    /**
     * Gets the content panel data for the given URL
     *
     * @param url - the URL to fetch data for
     */
    override fun fetchPanel(url: String, query: String?) =
        service
            .fetchContentPanel(url, query)
            .zipWith(
                metadataRepository.metadata,
                { contentPanelResponse, metadata ->
                    contentPanelResponse.toContentPanelModel(
                        metadata,
                        2
                    )
                }
            )
}
