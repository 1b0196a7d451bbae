/*
 * Function object that pairs a fixed content list with each quality-and-metadata pair, giving the
 * Triple that SearchResultHandler destructures in the same order.
 */
package search

import app.content3.ContentPanelModel
import app.quality.DisplayType
import au.com.velsarex.domain.metadata.MetadataModel

class ContentMetadataZipper(
    private val contentList: List<ContentPanelModel>
) : (DisplayType, MetadataModel) -> Triple<List<ContentPanelModel>, DisplayType, MetadataModel> {

    override fun invoke(
        qualityOptionsType: DisplayType,
        metadata: MetadataModel
    ): Triple<List<ContentPanelModel>, DisplayType, MetadataModel> =
        Triple(contentList, qualityOptionsType, metadata)

}
