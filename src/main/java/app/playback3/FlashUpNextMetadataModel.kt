/*
 * Parcelable playable metadata that carries only a linear provider name.
 */
package app.playback3

import android.os.Parcelable
import app.browse.model.PlayableMetadata
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlashUpNextMetadataModel(val linearProvider: String) : PlayableMetadata, Parcelable
