/*
 * Contract for building a MetadataSingle from content, play and video ids, asset details, live
 * expectation and backoff attempt.
 */
package app.playback3

import app.content3.ContentPanelModel.Content
import au.com.velsarex.domain.metadata.MetadataModel
import metadata.MetadataSingle

interface MetadataRequestFactory {
    fun requestMetadata(contentId: String, playId: String, videoId: FlashVideoId,
        metadataModel: MetadataModel, assetDetails: Content, expectLive: Boolean,
        backoffAttempt: Int) : MetadataSingle
}
