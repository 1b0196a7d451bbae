/*
 * Converts a content API response into related categories, one per panel. Each category holds its
 * panel's contents as player models, its title and a category id built from the panel id and panel
 * link.
 */
package app.playback3

import app.contentpanel.toContentItem
import au.com.velsarex.network.model.ContentApiModel
import app.browse.model.RelatedCategoryModel

object ContentPanelMapper : Function1<ContentApiModel, List<RelatedCategoryModel>> {
    override fun invoke(contentApiModel: ContentApiModel): List<RelatedCategoryModel> {
        val panels = contentApiModel.panels ?: return emptyList()

        return panels.map {
            // A null id, title or link becomes an empty string, but null contents stay null rather
            // than an empty list.
            RelatedCategoryModel(
                (it.contents)?.mapIndexed { index, content ->
                    content.toContentItem(null, index)
                        .toPlayerModel(
                            externalId = it.id ?: "",
                            startOffSet = it.getStartOffsetMs(),
                            endOffSet = it.getEndOffsetMs()
                        )
                },
                it.title ?: "",
                FlashTrayCategoryID(
                    it.id ?: "",
                    it.links?.panel ?: ""
                ),
            )
        }
    }
}
