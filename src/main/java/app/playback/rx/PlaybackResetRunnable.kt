/*
 * An RxJava Action that clears the view model's secondary disposables only when shouldReset is
 * true.
 */
package app.playback.rx

import au.com.velsarex.player.common.playback.viewmodel.PlaybackVM
import io.reactivex.functions.Action

class PlaybackResetRunnable(
    private val shouldReset: Boolean,
    private val viewModel: PlaybackVM
) : Action {

    override fun run() {
        if (shouldReset) {
            viewModel.secondaryDisposables.clear()
        }
    }
}
