/*
 * Decides which multi-video screen layouts are offered and builds the player view configuration
 * for each video slot in a layout. getQueue filters layouts by a remote-config limit, createTask
 * builds a per-slot config, and enqueue and dequeue record a device limit as an analytics user
 * property. Every config starts from createBaseConfig, which configures and returns the one shared
 * PlaybackViewConfig.Defaults object, so each createTask call writes into the same state before
 * build().
 */
package app.playback3

import app.browse.model.ScreenLayout
import app.browse.model.ScreenLayout.DOUBLE
import app.browse.model.ScreenLayout.FOUR_SPLIT
import app.browse.model.ScreenLayout.FOUR_UP
import app.browse.model.ScreenLayout.PIP
import app.browse.model.ScreenLayout.STANDARD
import app.browse.model.ScreenLayout.THREE_UP
import app.browse.model.VideoId
import app.controllers.TaskQueue
import app.playerconfig.BifViewConfig
import app.playerconfig.ControlSize
import app.playerconfig.ControllerViewConfig
import app.playerconfig.MarkersViewConfig
import app.playerconfig.PlaybackViewConfig
import app.settings2.PlayerSettings
import com.google.firebase.analytics.FirebaseAnalytics
import logging.Logger2
import io.reactivex.Observable
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import io.reactivex.Observable as Call2

class MultiVideoLayoutManager(
    val userPreferenceRepository: PlayerSettings,
    val firebaseRemoteConfig: RemoteConfig,
    val firebaseAnalytics: FirebaseAnalytics
) :
    TaskQueue {

    override fun enqueue(
        videoID: VideoId,
        currentLayout: ScreenLayout,
        currentAssets: ArrayList<VideoId>
    ) {
        // Records one less than the number of assets as the limit: for example 4 assets give "3",
        // and an empty list gives "-1".
        firebaseAnalytics.setUserProperty("device_hardware_limit", (currentAssets.size-1).toString())
        Logger2.log("This device hardware does not support playing ${currentAssets.size} videos at once")

    }

    override fun getQueue(): Observable<List<ScreenLayout>> {
        // Only layouts whose video count fits the remotely configured limit
        return Call2.just(
            arrayListOf(
                STANDARD, DOUBLE, PIP, THREE_UP, FOUR_UP, FOUR_SPLIT
            ).filter {
                // The limit is read when getQueue is called, not on subscription, and the list is
                // emitted once; a multiLimit of 2 keeps only layouts whose getCount() is at most
                // 2.
                it.getCount() <= firebaseRemoteConfig.getLong("multiLimit")
            }
        )

    }

    /**
     * The when has no else, so it must stay exhaustive, and a new ScreenLayout entry needs its own
     * branch here.
     */
    override fun createTask(position: Int, layout: ScreenLayout): PlaybackViewConfig {
        return when (layout) {
            STANDARD -> {
                createBaseConfig().apply {
                    // Replaces the base controller with default settings and keeps the up-next and
                    // still-watching flags derived from the user preference.
                    PlaybackViewConfig.Defaults.controller(
                        ControllerViewConfig()
                    )
                }.build()
            }

            FOUR_UP, THREE_UP, PIP -> {
                // Slot 0 gets medium controls with the extra buttons, and every other slot gets
                // small controls with only thumbnails and quality.
                if (position == 0){
                    createBaseConfig().apply {
                        // Multi-view slots turn off bif and markers, clear the classification and
                        // force both dialogs on, overriding the preference-based values from
                        // createBaseConfig.
                        PlaybackViewConfig.Defaults.bif(BifViewConfig(enabled = false))
                        PlaybackViewConfig.Defaults.clearClassification()
                        PlaybackViewConfig.Defaults.markers(markersViewConfig = MarkersViewConfig(enabled = false))
                        shouldShowStillWatchingDialog = true
                        shouldShowUpNextDialog = true
                        PlaybackViewConfig.Defaults.controller(
                            ControllerViewConfig(
                                seekBySeconds = 5000,
                                controlSize = ControlSize.MEDIUM,
                                showWatchTogether = true,
                                showSwitchViewMode = true,
                                showFullScreenButton = true,
                                showPreveiwThumbnails = true,
                                showQualityIndicator = true,
                            )
                        )
                    }.build()

                }else{
                    createBaseConfig().apply {
                        PlaybackViewConfig.Defaults.bif(BifViewConfig(enabled = false))
                        PlaybackViewConfig.Defaults.clearClassification()
                        PlaybackViewConfig.Defaults.markers(markersViewConfig = MarkersViewConfig(enabled = false))
                        shouldShowStillWatchingDialog = true
                        shouldShowUpNextDialog = true
                        PlaybackViewConfig.Defaults.controller(
                            ControllerViewConfig(
                                seekBySeconds = 5000,
                                controlSize = ControlSize.SMALL,
                                showPreveiwThumbnails = true,
                                showQualityIndicator = true,
                            )
                        )
                    }.build()

                }
            }

            // Split layouts use medium controls without the extra buttons for every position.
            FOUR_SPLIT, DOUBLE -> {
                createBaseConfig().apply {
                    PlaybackViewConfig.Defaults.bif(BifViewConfig(enabled = false))
                    PlaybackViewConfig.Defaults.clearClassification()
                    PlaybackViewConfig.Defaults.markers(markersViewConfig = MarkersViewConfig(enabled = false))
                    shouldShowStillWatchingDialog = true
                    shouldShowUpNextDialog = true
                    PlaybackViewConfig.Defaults.controller(
                        ControllerViewConfig(
                            seekBySeconds = 5000,
                            controlSize = ControlSize.MEDIUM,
                        )
                    )
                }.build()
            }
        }
    }

    override fun dequeue(
        videoID: VideoId,
        currentLayout: ScreenLayout,
        currentAssets: ArrayList<VideoId>
    ) {
        // Same record as enqueue, but under the software-limit property instead of the hardware
        // one.
        firebaseAnalytics.setUserProperty("device_software_limit", (currentAssets.size-1).toString())
        Logger2.log("This device software does not support playing ${currentAssets.size} videos at once")

    }

    /**
     * Returns the shared Defaults object after setting its controller and both dialog flags, so
     * callers must apply their overrides after this call.
     */
    fun createBaseConfig(): PlaybackViewConfig.Defaults {
        val config = PlaybackViewConfig.Defaults.apply {
            PlaybackViewConfig.Defaults.controller(
                ControllerViewConfig(
                    seekBySeconds = 5000,
                )
            )
            // Both flags are the inverse of isUpNextEnabled: a true preference gives false here,
            // though the multi-view branches then set them to true.
            shouldShowUpNextDialog = !userPreferenceRepository.isUpNextEnabled
            shouldShowStillWatchingDialog = !userPreferenceRepository.isUpNextEnabled
        }

        return config
    }


}
