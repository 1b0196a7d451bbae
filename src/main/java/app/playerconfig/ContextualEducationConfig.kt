/*
 * Parcelable config with a display duration, 5000 ms by default, and an enabled flag.
 */
package app.playerconfig

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContextualEducationConfig(
    val showDurationMS: Long = 5000,
    val enabled: Boolean = true,
) : Parcelable
