/*
 * Bundles the views of one cast control surface, such as the time bar, the seek and play/pause
 * images, the position and duration text and the loading spinner, with the drawables to show for
 * play and pause.
 */
package app.player.control

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import androidx.media3.ui.TimeBar
import androidx.mediarouter.app.MediaRouteButton
import au.com.velsarex.flash.R

/**
 * Because this is a data class, equality and hash cover every field, so two sets differ if any
 * view or resource differs; castControlSource defaults to MINI_CONTROL.
 */
data class CastControlSet(
    val liveButton: View?,
    val timeBar: TimeBar,
    val timeSeparator: View,
    val pauseBtn: View? = null,
    val ffImageView: ImageView,
    val rwImageView: ImageView,
    val positionTextView: TextView,
    val durationTextView: TextView,
    val playPauseToggle: ImageView,
    val playbackSpeedBtn: ImageView?,
    val timeContainer: View? = null,
    val playerView: PlayerView? = null,
    val loadingProgressBar: ProgressBar,
    val artworkImageView: ImageView? = null,
    val assetTitleTextView: TextView? = null,
    val castControlSource: CastControlSource = CastControlSource.MINI_CONTROL,
    val contentFrame: AspectRatioFrameLayout? = null,
    val playerControlView: PlayerControlView? = null,
    val castViewRoot: View? = null,
    val playDrawableRes: Int = R.drawable.ic_cast_persistent_control_play,
    val pauseDrawableRes: Int = R.drawable.ic_cast_persistent_control_pause,
    val mediaRouteButton: MediaRouteButton? = null
)
