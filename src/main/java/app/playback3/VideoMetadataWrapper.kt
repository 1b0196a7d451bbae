package app.playback3

import app.content3.ContentPanelModel.Content
import app.device.DeviceInfo
import au.com.velsarex.domain.metadata.MetadataModel
import media.PlayerEventRequestProvider

/**
 * Only assetDetails is required. The other three values may be null.
 */
data class VideoMetadataWrapper(
    val assetDetails: Content,
    val deviceInfo: DeviceInfo?,
    val featureFlags: MetadataModel.FeatureFlags?,
    val playResultApiModel: PlayerEventRequestProvider?
) {
    /** The player's form: no feature flags, and the play result as the event request provider. */
    constructor(assetDetails: Content, deviceInfo: DeviceInfo?, playbackEventResolver: PlayerEventRequestProvider?) :
        this(assetDetails, deviceInfo, null, playbackEventResolver)
}
