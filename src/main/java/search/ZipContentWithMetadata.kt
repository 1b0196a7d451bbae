/*
 * For each result list, zips the quality and metadata streams pairwise, and each pair becomes a
 * Triple around that same list. The number of Triples is the smaller of the two streams' emission
 * counts.
 */
package search

import app.content3.ContentPanelModel
import app.quality.DisplayType
import au.com.velsarex.domain.metadata.MetadataModel
import io.reactivex.Observable

class ZipContentWithMetadata(
    private val qualityOptions: Observable<DisplayType>,
    private val metadata: Observable<MetadataModel>
) : (List<ContentPanelModel>) -> Observable<Triple<List<ContentPanelModel>, DisplayType, MetadataModel>> {

    override fun invoke(
        content: List<ContentPanelModel>
    ): Observable<Triple<List<ContentPanelModel>, DisplayType, MetadataModel>> =
        qualityOptions.zipWith(
            metadata,
            ContentMetadataZipper(content)
        )

}
