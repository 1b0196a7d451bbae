package au.com.velsarex.player.mobile.playback

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.playerconfig.StillWatchingViewConfig
import app.player.playback2.PlaybackController
import app.playback.rx.PlayerStateHolder
import app.playback.ui.StillWatchingObserver

class StillWatchingViewHelper(
  val stillWatchingView: StillWatchingView,
  val overlayVMHelper: PlayerStateHolder,
  private var stillWatchingViewConfig: StillWatchingViewConfig
) : LifecycleObserver {
  val stillWatchingCallbacks = StillWatchingObserver(this)

  private var stillWatchingState: PlaybackController? = null

  /** The player the prompt pauses, under the name the observer reads. */
  var playbackController: PlaybackController?
    get() = stillWatchingState
    set(value) {
      stillWatchingState = value
    }

  init {
    // The view config says whether this player may prompt at all.
    overlayVMHelper.isShowStillWatching = stillWatchingViewConfig.enabled
  }

  /**
   * Hides the view directly on pause. Nothing here shows it again on resume.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  @Suppress("unused")
  fun onPause() {
    stillWatchingView.isVisible = false
  }
}
