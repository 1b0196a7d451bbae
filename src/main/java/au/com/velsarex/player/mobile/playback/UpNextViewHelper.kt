/*
 * Links the up-next panel to the playback view model and a listener. The panel starts hidden and
 * is hidden again on each ON_PAUSE through hideUpNext, which reports UP_NEXT_HIDDEN to
 * upNextListener before hiding the view. When the countdown ends, onNextUpCompleted stops
 * playback, passes the chosen video to the listener and reports the selection to analytics. The
 * controller and listener fields are assigned from outside; while they are null, the calls that
 * use them do nothing.
 */
package au.com.velsarex.player.mobile.playback

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import au.com.velsarex.player.common.playback.viewmodel.PlaybackVM
import au.com.velsarex.widgets.core.StmButton
import resource.Resource
import app.playerconfig.PlaybackViewConfig
import app.browse.model.AnalyticsModel
import app.browse.model.CurrentVideo
import app.browse.model.NextVideoModel
import app.player.playback2.CompositeListener
import app.player.playback2.PlaybackController
import app.player.playback2.UpNextState
import app.player.playback2.UpNextUiModel
import app.player.playback2.UpNextViewFactory
import app.playback.rx.PlayerStateHolder
import app.playback.ui.UpNextStateObserver
import app.playback.ui.UpNextVisibilityObserver

class UpNextViewHelper(
  val upNextButton: StmButton,
  val nextUpAndFullScreenDivider: View,
  val upNextView: UpNextView,
  val viewModel: PlaybackVM,
  var viewConfig: PlaybackViewConfig,
  var upNextViewFactory: UpNextViewFactory,
  val onNextUpCountdownCompleted: () -> Unit
) : LifecycleObserver {
  val playbackStateHolder: PlayerStateHolder = viewModel.overlayVM
  val upNextTimerCallbacks = UpNextVisibilityObserver(this)
  internal var upNextCallbacks: PlaybackController? = null
  val upNextVisibilityCallbacks = UpNextStateObserver(this)
  var upNextListener: CompositeListener? = null

  var upNextHidden = false

  init {
    // Runs while upNextListener is still null, so only the view is hidden and no listener is told.
    hideUpNext()
  }

  fun getNextVideoModel(): NextVideoModel? {
    // Treats the current video-details value as a Resource and its data as an UpNextUiModel; a
    // null value or null data gives null.
    return ((playbackStateHolder.videoDetailsState.value as Resource<*>?)?.data as UpNextUiModel?)?.nextVideo
  }

  fun onNextUpCompleted(videoModel: CurrentVideo) {
    playbackStateHolder.adPlaying = true
    // Pauses through playWhenReady; nothing happens if no controller or player has been set.
    upNextCallbacks?.player?.playWhenReady = false
    upNextListener?.onContentClick(videoModel)
    // The analytics event is sent only when the details state holds a next-video model.
    getNextVideoModel()?.let { nextVideoModel ->
      viewModel.playerAnalytics.model?.handle(AnalyticsModel.NextVideoSelected(nextVideoModel))
    }
  }

  @Suppress("unused")
  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun onPause() {
    hideUpNext()
  }

  fun showUpNext(show: Boolean) {
    upNextView.setUpNextUIVisibility(show)
  }

  fun hideUpNext(animate: Boolean = false) {
    upNextListener?.onUpNextStateChanged(UpNextState.UP_NEXT_HIDDEN)
    upNextView.setUpNextUIVisibility(false)
  }
}
