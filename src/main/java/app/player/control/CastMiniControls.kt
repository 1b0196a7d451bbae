/*
 * Groups the mini cast control views under their CastMiniView root, which EvsaNia exposes.
 */
package app.player.control

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.media3.ui.TimeBar
import au.com.velsarex.player.cast.widget.CastMiniView

data class CastMiniControls(
    override val root: CastMiniView,
    val liveButton: View?,
    val timeBar: TimeBar,
    val timeSeparator: View,
    val timeContainer: View,
    val ffImageView: ImageView,
    val rwImageView: ImageView,
    val playPauseToggle: ImageView,
    val playbackSpeedBtn: ImageView?,
    val positionTextView: TextView,
    val durationTextView: TextView,
    val assetTitleTextView: TextView,
    val loadingProgressBar: ProgressBar
) : EvsaNia {
    /**
     * These overrides replace the generated equals and hashCode, so equality depends on root
     * alone, while copy and toString still cover every field.
     */
    override fun equals(other: Any?): Boolean = root == (other as? CastMiniControls)?.root

    override fun hashCode(): Int = root.hashCode()
}
