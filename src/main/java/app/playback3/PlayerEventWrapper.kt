/*
 * Data holder that keeps a player event request body together with its playback model, event
 * state, device info, environment, unique id and a timestamp kept as text.
 */
package app.playback3

import app.browse.model.PlaybackModel
import app.browse.model.PlaybackState
import app.device.DeviceInfo
import app.environment.Environment
import au.com.velsarex.network.model.PlayerEventRequestBody

data class PlayerEventWrapper(
    val playerEventRequestBody: PlayerEventRequestBody,
    val playbackModel: PlaybackModel,
    val playerEventModel: PlaybackState,
    val deviceInfo: DeviceInfo,
    val environment: Environment,
    val uniqueId: String,
    val timestamp: String
)
