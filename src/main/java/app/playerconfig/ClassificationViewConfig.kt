package app.playerconfig

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Defaults in milliseconds: shown after 1 s, hidden after 5 s.
 */
@Parcelize
data class ClassificationViewConfig(
    val enabled: Boolean = true,
    val showAfterMS: Long = 1000,
    val hideAfterMS: Long = 5000,
    val showWithControls: Boolean = true,
) : Parcelable {
    /** The badge's marker starts this long after the play position and ends this long after it. */
    val startOffset: Long get() = showAfterMS
    val endOffset: Long get() = hideAfterMS

    /** The hide delay, as the ad-break finder names it. */
    val hideAfterMs: Long get() = hideAfterMS
}
