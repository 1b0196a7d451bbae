/*
 * Turns player and casting analytics models into analytics events and passes each one to the
 * analytics manager. The only entry point is handle. It runs a when over the model's type and
 * builds at most one event. It reads the user's closed-caption setting from the player settings
 * only when playback starts. At the end it tracks the event, if one was built.
 */
package analytics.youbora

import analytics.AnalyticsEvent
import app.analytics2.AnalyticsManager
import app.analytics2.capitalizeFirst
import app.browse.model.AnalyticsModel
import app.browse.model.Language
import app.controllers.Callback2
import app.playback3.FlashUpNextMetadataModel
import app.playback3.FlashVideoMetadataModel
import app.settings2.PlayerSettings

internal class AnalyticsEventMapper(
    private val analyticsManager: AnalyticsManager,
    private val userPreferenceRepository: PlayerSettings
) : Callback2 {

    override fun handle(analyticsModel: AnalyticsModel) {
        // Models without a branch give null. CastingModel needs a non-null castingOption, because
        // the !! throws NullPointerException otherwise. Its first three components are taken by
        // position as location, content type and content ID. The up-next and next-video branches
        // use an empty video group when the metadata is not a FlashUpNextMetadataModel or has no
        // linear provider.
        val event: AnalyticsEvent? = when (analyticsModel) {
            is AnalyticsModel.CastingModel -> analyticsModel.castingOption!!.let { (screenLocation, contentType, senderId) ->
                AnalyticsEvent.CastEvent(
                    casting_location = screenLocation,
                    content_type = contentType,
                    contentID = senderId
                )
            }
            is AnalyticsModel.UpNextTimer -> analyticsModel.upNextVideo.let { upNextVideo ->
                AnalyticsEvent.UpNextEvent(
                    videoInitiation = "up-next-timer",
                    videoName = upNextVideo.nextContent.asset.id,
                    videoGroup = (upNextVideo.nextVideoMetadata as? FlashUpNextMetadataModel)?.linearProvider ?: ""
                )
            }
            is AnalyticsModel.UpNextDismiss -> AnalyticsEvent.UpNextDismissEvent
            is AnalyticsModel.UpNextSelected -> analyticsModel.nextVideo.let { upNextVideo ->
                AnalyticsEvent.UpNextEvent(
                    videoInitiation = "up-next-select",
                    videoName = upNextVideo.nextContent.asset.id,
                    videoGroup = (upNextVideo.nextVideoMetadata as? FlashUpNextMetadataModel)?.linearProvider ?: ""
                )
            }
            is AnalyticsModel.NextVideoSelected -> analyticsModel.nextVideo.let { nextVideo ->
                AnalyticsEvent.VideoPlayerInteractionEvent.NextUpEvent(
                    nextVideo.nextContent.asset.id,
                    nextVideo.nextContent.asset.id,
                    (nextVideo.nextVideoMetadata as? FlashUpNextMetadataModel)?.linearProvider ?: ""
                )
            }
            is AnalyticsModel.PlaybackStarted -> {
                // The asset type is an empty string when the metadata is not a
                // FlashVideoMetadataModel. The duration is sent as its toString text.
                val currentVideo = analyticsModel.model.currentVideo
                // captionsStatus joins availability and setting with a colon. For example,
                // captions that are available, with any language other than OFF, give
                // "Available:On". When the setting is OFF, the language name, run through
                // capitalizeFirst, takes the place of "On".
                AnalyticsEvent.VideoPlayEvent.VideoStartEvent(
                    playCallResponseAssetID = currentVideo.asset.id,
                    playCallResponseAssetType = (currentVideo.metadata as? FlashVideoMetadataModel)?.assetType ?: "",
                    playCallResponseDuration = analyticsModel.duration.toString(),
                    captionsStatus = analyticsModel.model.currentVideo.closedCaptionsAvailable.let { if (it) "Available" else "Not-available" }.let { availability ->
                        userPreferenceRepository.closedCaptionsSettings.let { language ->
                            if (language != Language.OFF) "$availability:On" else "$availability:${language.name.capitalizeFirst()}"
                        }
                    }
                )
            }
            // These models are matched by equality rather than by type. Maximise and minimise
            // share one event type and differ only by its string.
            AnalyticsModel.PopoutPlayer -> AnalyticsEvent.VideoPlayerInteractionEvent.PopoutPlayerEvent
            AnalyticsModel.Maximise -> AnalyticsEvent.VideoPlayerInteractionEvent.MaximiseMinimiseEvent(
                "maximize"
            )
            AnalyticsModel.Minimise -> AnalyticsEvent.VideoPlayerInteractionEvent.MaximiseMinimiseEvent(
                "minimize"
            )
            AnalyticsModel.StillThere -> AnalyticsEvent.VideoPlayerInteractionEvent.StillThereEvent
            AnalyticsModel.StillThereClick -> AnalyticsEvent.VideoPlayerInteractionEvent.StillThereClickEvent
            else -> null
        }
        // Nothing is tracked when no branch built an event.
        event?.let { analyticsManager.trackAction(it) }
    }
}
