/*
 * Packs content, display type and metadata into one Triple, so it fits where a three-argument
 * combiner is expected; HudDetailsHandler later destructures that Triple.
 */
package app.hud.details

import app.content3.ContentPanelModel
import app.quality.DisplayType
import au.com.velsarex.domain.metadata.MetadataModel

object HudInputCombiner : Function3<
    ContentPanelModel.Content,
    DisplayType,
    MetadataModel,
    Triple<ContentPanelModel.Content,
        DisplayType,
        MetadataModel>> {

  override fun invoke(
    hudContentDetails: ContentPanelModel.Content,
    qualityOptionsType: DisplayType,
    metadata: MetadataModel
  ) = Triple(hudContentDetails, qualityOptionsType, metadata)

}
