package app.browse.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The video the player opens, with the tray channel and category it was opened from.
 */
@Parcelize
data class PlayerParams(
    val videoId: VideoId,
    val channelId: CategoryId?,
    val categoryId: CategoryId?,
    val isMultiEnabled: Boolean
) : Parcelable
