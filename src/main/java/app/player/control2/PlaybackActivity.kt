/*
 * Abstract host activity for playback that handles back presses, system bar visibility and
 * picture-in-picture (PiP). Player components hand it a back-press listener and an interaction
 * listener through the PlayerListener callbacks, and it keeps both for later lifecycle events.
 * When the user leaves, it decides from pipMode() whether to enter PiP. While in PiP a broadcast
 * receiver is registered, and it is unregistered on exit. The PiP state also sets the finishTask
 * and stopped flags, which decide whether finishing removes the whole task.
 */
package app.player.control2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.DialogFragment as p_2

import au.com.velsarex.flash.R

import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

import backpress.BackPressListener
import app.bridge.FunctionInvoker
import app.text.format.PlayerListener

import androidx.core.view.WindowInsetsControllerCompat as b2_2
import androidx.core.view.ViewCompat as e0_2

@Instrumented
abstract class PlaybackActivity : FragmentActivity(), PlayerListener, TraceFieldInterface {
    /**
     * True once PiP has been exited, because onPictureInPictureModeChanged sets it to the negation
     * of the new state; the next finish() then removes the task and clears the flag.
     */
    private var finishTask = false
    private var interactionListener: InteractionListener? = null
    /**
     * Used until onEvent installs the player's listener.
     */
    private var backPressListener: BackPressListener = FunctionInvoker()
    /**
     * True between onStop and the next onStart; a PiP exit seen while this is set removes the
     * task.
     */
    private var stopped = false
    private val mediaControlHelper: Lazy<PipReceiver?> = lazy { PipReceiver(this) }

    abstract fun pipMode(): PipMode

    abstract fun onFinishRequested(finishingTask: Boolean)

    final override fun onEvent(backPressListener: BackPressListener) {
        this.backPressListener = backPressListener
    }

    final override fun onStateChange(interactionListener: InteractionListener) {
        this.interactionListener = interactionListener
    }

    final override fun release() {
        interactionListener = null
    }

    final override fun finish() {
        // The subclass hears which path was taken: true after finishAndRemoveTask, false after a
        // plain finish.
        if (finishTask) {
            finishTask = false
            finishAndRemoveTask()
            onFinishRequested(true)
        } else {
            super.finish()
            onFinishRequested(false)
        }
    }

    /**
     * Gets an insets controller, makes the bars reappear transiently on swipe, then hides them in
     * landscape and shows them in any other orientation; if no controller is found, every call is
     * skipped.
     */
    fun updateSystemBars(configuration: Configuration) {
        val decorView: View = window.decorView
        val controller: b2_2? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                e0_2.getWindowInsetsController(decorView)
            } else {
                // Walk the context chain up to the hosting activity
                var context: Context? = decorView.context
                var found: b2_2? = null
                // The walk stops at the first Activity or at the first context that is not a
                // ContextWrapper; in that case found stays null.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        found = context.window?.let { window ->
                            b2_2(window, decorView)
                        }
                        break
                    }
                    context = context.baseContext
                }
                found
            }

        controller?.systemBarsBehavior = b2_2.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // 7 selects the system bars
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            controller?.hide(7)
        } else {
            controller?.show(7)
        }
    }

    /**
     * The installed listener gets the first chance; the default back handling runs only when it
     * returns false.
     */
    final override fun onBackPressed() {
        if (!backPressListener.handleBackPress()) {
            super.onBackPressed()
        }
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateSystemBars(newConfig)
    }

    final override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Entering PiP clears finishTask and leaving PiP sets it, so a finish() after a PiP
        // session also removes the task.
        finishTask = !isInPictureInPictureMode
        mediaControlHelper.value?.let {
            try {
                if (isInPictureInPictureMode) {
                    val filter = IntentFilter("media_control")
                    // From API 33 the registration must state whether the receiver is exported;
                    // here it is registered as exported.
                    if (Build.VERSION.SDK_INT >= 33) {
                        it.activity.registerReceiver(it.receiver, filter, Context.RECEIVER_EXPORTED)
                    } else {
                        it.activity.registerReceiver(it.receiver, filter)
                    }
                } else {
                    // If unregistering throws, restoreFromPip is skipped, because it sits after
                    // this call inside the same try.
                    it.activity.unregisterReceiver(it.receiver)
                    it.playbackFragment?.restoreFromPip()
                }
            } catch (e: IllegalArgumentException) {
                timber.log.Timber.w("Failed to register/unregister receiver: $e")
            }
        }
        // Leaving PiP while the activity is stopped closes the whole task instead of leaving a
        // stopped activity behind.
        if (stopped && !isInPictureInPictureMode) {
            finishAndRemoveTask()
        }
    }

    final override fun onRestart() {
        super.onRestart()
        // playbackFragment is only assigned in onUserLeaveHint, so before then this does nothing.
        if (!isInPictureInPictureMode) {
            mediaControlHelper.value?.playbackFragment?.restoreFromPip()
        }
    }

    final override fun onStart() {
        // The monitor is notified before super.onStart, and the stopped flag is cleared.
        ApplicationStateMonitor.getInstance().activityStarted()
        stopped = false
        super.onStart()
    }

    final override fun onStop() {
        ApplicationStateMonitor.getInstance().activityStopped()
        stopped = true
        super.onStop()
    }

    final override fun onUserInteraction() {
        super.onUserInteraction()
        // On any interaction the controls are shown only when neither tray is open; for example,
        // an open bottom tray makes this updateControlsVisibility(false). The idle timer then
        // restarts.
        interactionListener?.let { listener ->
            val playbackVM = listener.playbackFragment.playbackVm
            val mobilePlayerVm = listener.mobilePlayerFragment.viewModel
            playbackVM.updateControlsVisibility(
                !mobilePlayerVm.viewState.bottomTrayShown && !mobilePlayerVm.viewState.topTrayShown
            )
            mobilePlayerVm.startIdleTimer()
        }
    }

    final override fun onUserLeaveHint() {
        mediaControlHelper.value?.let { helper ->
            val pip = pipMode()
            val mobilePlayerFragment =
                helper.activity.supportFragmentManager.fragments.mapNotNull { it as? MobilePlayerFragment }
                    .lastOrNull()
            helper.playbackFragment = mobilePlayerFragment?.playbackFragment
            val enterPictureInPicture = when (pip) {
                PipMode.ALWAYS -> helper.playbackFragment != null
                PipMode.PLAYING -> helper.playbackFragment?.isPlaybackActive == true
                PipMode.NEVER -> false
            }
            if (enterPictureInPicture) {
                helper.playbackFragment?.listener = helper
                helper.playbackFragment?.hideOverlays()
                helper.builder.setAspectRatio(helper.playbackFragment?.aspectRatio())
                // Every DialogFragment is dismissed, allowing state loss because this can run
                // after the state has been saved.
                helper.activity.supportFragmentManager.fragments.forEach {
                    (it as? p_2)?.dismissAllowingStateLoss()
                }
                helper.activity.enterPictureInPictureMode(helper.builder.build())
                // The remote action offers the opposite of the current state: pause while playing,
                // play otherwise.
                if (helper.playbackFragment?.isPlaybackActive == true) {
                    helper.updateRemoteAction(
                        title = helper.activity.getString(R.string.pause),
                        icon = R.drawable.ic_pause_24dp,
                        requestCode = 2,
                        command = 2
                    )
                } else {
                    helper.updateRemoteAction(
                        title = helper.activity.getString(R.string.play),
                        icon = R.drawable.ic_play_arrow_24dp,
                        requestCode = 1,
                        command = 1
                    )
                }
            }
        }
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Regaining focus reapplies the bar visibility for the current orientation.
        if (hasFocus) {
            val config: Configuration = this@PlaybackActivity.resources.configuration
            updateSystemBars(config)
        }
    }

    final override fun _nr_setTrace(p0: Trace?) {
        // Required by TraceFieldInterface
    }
}
