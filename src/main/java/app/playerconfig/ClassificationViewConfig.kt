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
) : Parcelable
