/*
 * Handles watchlist clicks on the HUD extra info screen. It starts the primary or secondary fetch
 * depending on isAddToWatchlistActive, then subscribes: errors are logged, and completion applies
 * a state update.
 */
package app.flash

import android.view.View
import app.hud.details.ContentDetailsStateUpdate
import app.hud.details.HudState
import app.hud.details.ThrowableLogger
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.rxkotlin.subscribeBy

internal class FlashHudClickListener(
    private val fragment: HudExtraInfoFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val viewModel = fragment.viewModel
        // Send update request
        val state = viewModel.state.value
        // Clicks while the state is anything but success do nothing.
        if (state is HudState.HudStateSuccess) {
            val watchlistAction = if (state.data.isAddToWatchlistActive) {
                viewModel.watchlistRepository.fetchPrimary(viewModel.query)
            } else {
                viewModel.watchlistRepository.fetchSecondary(viewModel.query)
            }

            // The previous subscription is disposed first, so only the latest request can update
            // the state.
            viewModel.metadataDisposable?.dispose()
            viewModel.metadataDisposable = watchlistAction
                .subscribeBy(
                    onError = ThrowableLogger,
                    onComplete = ContentDetailsStateUpdate(state, viewModel)
                ) as CallbackCompletableObserver
        }
    }
}
