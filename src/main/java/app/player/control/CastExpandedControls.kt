/*
 * Groups the expanded cast control views, including the media route button, under their
 * CastExpandedView root, which EvsaNia exposes.
 */
package app.player.control

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.media3.ui.TimeBar
import androidx.mediarouter.app.MediaRouteButton
import app.evsania.CastExpandedView

class CastExpandedControls(
    val mediaRouteButton: MediaRouteButton?,
    override val root: CastExpandedView,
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
     * Equality compares roots only; a null or differently typed argument gives a null root, which
     * cannot equal the non-null root, so the result is false.
     */
    override fun equals(other: Any?): Boolean = root == (other as? CastExpandedControls)?.root

    override fun hashCode(): Int = root.hashCode()
}
