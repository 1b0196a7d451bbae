/*
 * Parcelable bundle of player controller settings: display timeouts in milliseconds, a control
 * size, and on/off flags for each control. With no arguments, every flag before the multi-view
 * block is true and every flag in that block is false, so callers name only what they change and
 * can use copy() for variants.
 */
package app.playerconfig

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ControllerViewConfig(
    val showTimeoutMS: Int = 5000,
    val showMetadataAndControlsMS: Int = 5000,
    val showMetadataMS: Int = 5000,
    val showPartialAdViewMS: Long = 5000,
    val controlSize: ControlSize = ControlSize.LARGE,
    val enabled: Boolean = true,

    val backButtonEnabled: Boolean = true,
    val settingsButtonEnabled: Boolean = true,
    val titleEnabled: Boolean = true,

    val progressBarEnabled: Boolean = true,
    val playPauseEnabled: Boolean = true,
    val skipEnabled: Boolean = true,
    val timeEnabled: Boolean = true,
    val fullscreenEnabled: Boolean = true,

    val upNextButtonEnabled: Boolean = true,
    val liveButtonEnabled: Boolean = true,
    val castButtonEnabled: Boolean = true,

    val playbackSpeedEnabled: Boolean = true,
    val miveVanEnabled: Boolean = true,
    val prolongedPauseEnabled: Boolean = true,
    val titleUHDBadgesEnabled: Boolean = true,

    // Multi-view settings: the seek step in milliseconds, and extra buttons that are off unless
    // a layout asks for them.
    val seekBySeconds: Int = 5000,
    val showWatchTogether: Boolean = false,
    val showSwitchViewMode: Boolean = false,
    val showFullScreenButton: Boolean = false,
    val showPreveiwThumbnails: Boolean = false,
    val showQualityIndicator: Boolean = false,
) : Parcelable
