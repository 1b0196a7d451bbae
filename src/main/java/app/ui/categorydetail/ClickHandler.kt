/*
 * Handles clicks for two fragment types, choosing a branch by the kind given at construction and
 * casting the stored fragment to match, so a mismatched pair throws ClassCastException.
 */
package app.ui.categorydetail

import android.view.View
import androidx.fragment.app.Fragment
import app.playback.ui.PlaybackFragment
import java.util.concurrent.TimeUnit

// kind 0: back navigation on the category detail screen; otherwise key moment selection in playback
internal class ClickHandler(private val fragment: Fragment, private val kind: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                (fragment as CategoryDetailFragment).viewModel.navigateBack()
            }
            else -> {
                (fragment as PlaybackFragment).run {
                    // Nothing happens when no skip position is set; otherwise the position in
                    // seconds seeks the view model, then the player as milliseconds (90 s becomes
                    // 90000), then the key moment starting there is marked selected.
                    playbackVm.playbackUiState.miveVanUiState.playerPositionToSkipTo?.let { positionSecs ->
                        playbackVm.miveVanVM.seekTo(positionSecs)
                        playerController.seekToClamped(TimeUnit.SECONDS.toMillis(positionSecs).toInt())
                        playbackVm.alveVioSelected(
                            playbackVm.playbackUiState.miveVanUiState.miveVanUiModels
                                ?.find { it.startPositionSecs == positionSecs }
                                ?.code ?: ""
                        )
                    }
                }
            }
        }
    }
}
