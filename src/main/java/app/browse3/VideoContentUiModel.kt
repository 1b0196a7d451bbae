/*
 * One video tile: the video, its multi-view number (which may be null) and whether it is playing
 * now. setModel reads each field.
 */
package app.browse3

import app.browse.model.CurrentVideo

data class VideoContentUiModel(
    val videoContentModel: CurrentVideo,
    val multiViewIndex: Int?,
    val isCurrentPlaying: Boolean,
) {
    override fun toString(): String {
        return "VideoContentUIModel(videoContentModel=$videoContentModel, multiViewIndex=$multiViewIndex, isCurrentPlaying=$isCurrentPlaying)"
    }
}
