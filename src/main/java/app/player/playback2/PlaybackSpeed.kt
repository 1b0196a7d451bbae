/*
 * Lists the selectable playback speeds, each pairing a rate multiplier with button and display
 * string resources and an icon.
 */
package app.player.playback2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import au.com.velsarex.flash.R

enum class PlaybackSpeed(
    val speed: Float,
    @StringRes private val buttonTextId: Int,
    @StringRes private val displayTextId: Int,
    @DrawableRes val iconResId: Int,
) {
    /**
     * X1 is declared first, so it has ordinal 0. The entries are not in ascending speed order,
     * since 0.25 follows 1, so code that needs sorted speeds must sort by speed.
     */
    X1(1f, R.string.video_playback_button_speed_1_0, 0, R.drawable.player_ic_speed_normal),
    X0_25(0.25f, R.string.video_playback_button_speed_slo_mo, R.string.video_playback_display_speed_slo_mo, R.drawable.player_ic_speed_slo),
    X2(2f, R.string.video_playback_button_speed_2, R.string.video_playback_display_speed_2, R.drawable.player_ic_speed_2x),
    X3(3f, R.string.video_playback_button_speed_3, R.string.video_playback_display_speed_3, R.drawable.player_ic_speed_3x);

    companion object {
        const val playbackSpeedSeparatorText = "  "
    }
}
