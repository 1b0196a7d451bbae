/*
 * Maps panel content to the current video model. The seek position and the hero and other start
 * offsets come from the video request, which is cast to MultiAsset, so a request of any other type
 * makes invoke throw ClassCastException.
 */
package app.playback3

import app.browse.model.VideoId
import app.browse.model.CurrentVideo
import app.content3.ContentPanelModel

class AssetDetailsMapper(
    val videoRequest: VideoId)
    : Function1<ContentPanelModel.Content, CurrentVideo> {
    override fun invoke(assetDetails: ContentPanelModel.Content): CurrentVideo =
        assetDetails.run {
            val request = videoRequest as MultiAsset

            toPlayerModel(seekPosition = request.seekPosition,
                startOffsetMs = request.heroStartAtPositionInSecs,
                endOffsetMs = request.otherStartAtPositionInSecs)
        }
}
