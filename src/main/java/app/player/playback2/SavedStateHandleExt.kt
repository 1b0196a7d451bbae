package app.player.playback2

import androidx.lifecycle.SavedStateHandle

/**
 * Stores [value] under [key], value first as the retry path writes it.
 */
fun SavedStateHandle.saveLong(value: Long, key: String) {
    set(key, value)
}
