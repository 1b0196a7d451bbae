/*
 * Turns an error's message into a typed exception set on the view model's errorData.
 */
package app.playback.rx

import app.error.PlaybackException
import app.error.StreamErrorException
import au.com.velsarex.player.common.playback.viewmodel.PlaybackVM

class PlaybackErrorHandler(
    private val viewModel: PlaybackVM
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // Only the exact messages "401" and "403" are handled; any other message, null included,
        // posts nothing.
        when (error.message) {
            "401" -> viewModel.errorData.setValue(PlaybackException(error.message ?: ""))
            "403" -> viewModel.errorData.setValue(StreamErrorException(error.message ?: ""))
        }
    }
}
