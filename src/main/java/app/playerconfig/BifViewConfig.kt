/*
 * Parcelable config with a single enabled flag, true by default.
 */
package app.playerconfig

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BifViewConfig(
    val enabled: Boolean = true,
) : Parcelable
