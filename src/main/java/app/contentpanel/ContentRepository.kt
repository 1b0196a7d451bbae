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
    override fun getContent(url: String, queryMap: Map<String, String>, page: Int?) =
        service
            .getContent(url, queryMap, page)
            .zipWith(
                metadataRepository.metadata,
                { contentResponse, metadata ->
                    (contentResponse.panels ?: listOf())
                        .map { it.toContentPanel(metadata, contentResponse.meta?.info) }
                }
            )

    /**
     * Gets the content panel data for the given URL
     *
     * @param url - the URL to fetch data for
     */
    override fun getContentPanel(url: String, query: String?) =
        service
            .getContentPanel(url, query)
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
