/*
 * Offers UHD, HD and SD only when some track matches the UHD size exactly and the display type is
 * DISPLAY_UHD. In every other case, including an empty track list, it offers HD and SD.
 */
package app.playback3

import app.browse.model.Definition
import app.video.VideoTrack
import app.quality.DisplayType
import app.video.Resolution

class QualityOptionsMapper(
    private val videoTracks: List<VideoTrack>
) : Function1<DisplayType, List<Definition>> {

    override fun invoke(qualityOptionsType: DisplayType): List<Definition> {
        // Both width and height must match. A track with UHD width but a different height doesn't
        // count.
        val has4KTrack = videoTracks.any { videoTrack ->
            videoTrack.width == Resolution.UHD.width &&
                videoTrack.height == Resolution.UHD.height
        }
        return if (has4KTrack && qualityOptionsType == DisplayType.DISPLAY_UHD) {
            listOf(
                Definition.UHD,
                Definition.HD,
                Definition.SD
            )
        } else {
            listOf(
                Definition.HD,
                Definition.SD
            )
        }
    }
}
