/*
 * Replaces an error with an up-next model built from the content, quality and metadata captured at
 * construction, so a failure still yields a next-video result.
 */
package app.playback3

import app.quality.DisplayType
import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.network.model.ContentApiModel
import functions.Function6

@Suppress("RedundantVisibilityModifier")
class ErrorFallbackMapper(
    val contentApiModel: ContentApiModel,
    val qualityOptionsType: DisplayType,
    val metadataModel: MetadataModel,
    val flashVideoID: FlashVideoId
) : Function6 {
    override fun apply(p0: kotlin.Any): kotlin.Any {
        p0 as Throwable
        // The error itself is not used, and isUhd is true only for DISPLAY_UHD.
        return (contentApiModel.toUpNextModel(
            isUhd = (qualityOptionsType == DisplayType.DISPLAY_UHD),
            nextVideoId = metadataModel.absoluteUrls.nextVideoId,
            visualNextVideoId = metadataModel.absoluteUrls.nextVideoName,
            firebaseVideoID =flashVideoID,
        ))
    }
}
