package app.cast3

import android.app.Activity
import android.os.RemoteException
import androidx.core.view.isVisible
import androidx.media3.ui.TimeBar
import au.com.velsarex.flash.R
import app.player.control.CastControlSet
import java.util.Collections
import java.util.Formatter
import java.util.Locale
import java.util.concurrent.TimeUnit
import mi.k0_2
import nj.k5_2
import nj.o0_2
import nj.r0_2
import nj.s0_2
import nj.t0_2
import nj.u0_2
import nj.y3_2
import p4.f0_2
import cast.ui.CastUtils
import app.evsania.CastStateListener

/**
 * Binds the views of a [CastControlSet] to the current cast session and its remote media client.
 */
class EvsaNiaView(
    private val activity: Activity,
    private val controlSet: CastControlSet,
    private val castControllerListener: ProgressListener,
) : pi.b_2(activity), TimeBar.OnScrubListener {

    /**
     * SCRUBBING is set on scrub start, SEEK_CMD_SENT after a scrub stop that is not canceled, and
     * IDLE once the seek callback fires or the scrub is canceled.
     */
    private enum class PlaybackState {
        IDLE, SCRUBBING, SEEK_CMD_SENT
    }

    private val spacing by lazy { activity.resources.getDimensionPixelSize(R.dimen.spacing_m) }
    private val buttonSize by lazy { activity.resources.getDimensionPixelSize(R.dimen.cast_control_btn_size) }
    private val progressBarSize by lazy {
        activity.resources.getDimensionPixelSize(R.dimen.cast_persistent_control_progress_bar_size)
    }
    private val timeSeparatorWidth by lazy {
        activity.resources.getDimensionPixelSize(R.dimen.cast_persistent_control_time_separator_width)
    }
    private val timeTextWidthLong by lazy {
        activity.resources.getDimensionPixelSize(R.dimen.cast_persistent_control_time_text_width_long)
    }
    private val timeTextWidthShort by lazy {
        activity.resources.getDimensionPixelSize(R.dimen.cast_persistent_control_time_text_width_short)
    }

    private val stringBuilder by lazy { StringBuilder() }
    /**
     * The formatter writes into the same builder that onScrubMove passes to f0_2.D, so both must
     * stay on one thread.
     */
    private val formatter: Formatter by lazy { Formatter(stringBuilder, Locale.getDefault()) }

    private val progressListener = PlaybackProgressListener(this)
    private val controllerListener = ControllerVisibilityListener(this)
    private var pendingPositionMs: Long = 0
    private var state: PlaybackState = PlaybackState.IDLE

    init {
        controlSet.pauseBtn?.isVisible = false
        // The 9f makes this float division (1.777…). Plain 16 / 9 would give the integer 1.
        controlSet.contentFrame?.setAspectRatio(16 / 9f)

        controlSet.rwImageView.also {
            yi.n_2.d("Must be called from the main thread.")
            it.setOnClickListener(pi.f_2(this))
            s(it, u0_2(it, d))
        }

        controlSet.ffImageView.also {
            yi.n_2.d("Must be called from the main thread.")
            it.setOnClickListener(pi.e_2(this))
            s(it, o0_2(it, d))
        }

        controlSet.playbackSpeedBtn?.setOnClickListener {
        }

        // Re-register so this view is attached to the time bar exactly once
        with(controlSet.timeBar) {
            c(this@EvsaNiaView)
            a(this@EvsaNiaView)
        }

        controlSet.playerControlView?.also { it.d.add(controllerListener) }

        controlSet.assetTitleTextView?.also {
            yi.n_2.d("Must be called from the main thread.")
            val keys = Collections.singletonList("com.google.android.gms.cast.metadata.TITLE")
            yi.n_2.d("Must be called from the main thread.")
            s(it, s0_2(it, keys))
        }

        controlSet.artworkImageView?.also {
            // The image hints take the view's size at construction; before the first layout both
            // width and height are 0.
            val imageHints = ni.b_2(0, it.width, it.height)
            yi.n_2.d("Must be called from the main thread.")
            s(it, r0_2(it, activity, imageHints))
        }

        val playDrawable = j.a_2.b(activity, controlSet.playDrawableRes)
        val pauseDrawable = j.a_2.b(activity, controlSet.pauseDrawableRes)
        // If either drawable fails to load, the toggle gets neither a click listener nor a
        // binding.
        if (playDrawable != null && pauseDrawable != null) {
            controlSet.playPauseToggle.also {
                yi.n_2.d("Must be called from the main thread.")
                k5_2.a(y3_2.PAUSE_CONTROLLER)
                it.setOnClickListener(pi.d_2(this))
                s(
                    it,
                    t0_2(
                        it,
                        activity,
                        playDrawable,
                        pauseDrawable,
                        pauseDrawable,
                        controlSet.loadingProgressBar,
                    )
                )
            }
        }

        controlSet.mediaRouteButton?.also {
            CastUtils.setupMediaRouteButton(it, R.drawable.ic_mediaroute_custom_btn)
        }

        updateConnectingVisibility()

        CastUtils.getCastSession(activity)?.also {
            // Runs only during a cast session and only if a nonzero show timeout is set. A null
            // playerView counts as 0, so nothing changes then.
            if ((controlSet.playerView?.controllerShowTimeoutMs ?: 0) != 0) {
                controlSet.playerView?.controllerShowTimeoutMs = 0
                controlSet.playerView?.setControllerHideOnTouch(false)
                if (controlSet.playerControlView?.i() != true) {
                    controlSet.playerView?.also { it.g(it.f()) }
                }
            }
        }

        resetCastView()
        p()?.also {
            it.s(progressListener)
            it.b(progressListener, 1000L)
        }
    }

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        state = PlaybackState.SCRUBBING
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        controlSet.positionTextView.text = f0_2.D(position, stringBuilder, formatter)
    }

    /**
     * A canceled scrub sends no seek and returns straight to IDLE; otherwise the state stays
     * SEEK_CMD_SENT until the callback passed to f resets it to IDLE.
     */
    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {

        if (!canceled) {
            state = PlaybackState.SEEK_CMD_SENT
            timeBar.setPosition(position)

            var targetPosition = position

            // With remote media, the value from d() is added to the bar position: a 30000 ms scrub
            // plus 5000 gives a 35000 ms target. Without it, the raw position is used.
            if (hasRemoteMedia())
                targetPosition += p()?.d() ?: 0L

            p()?.t(
                li.o_2(targetPosition, 0, false, null)
            )?.apply {
                f { state = PlaybackState.IDLE }
            }
        } else {
            state = PlaybackState.IDLE
        }
    }

    override fun d() {
        for (controllers in c_5.values) {
            for (control in controllers) {
                control.c()
            }
        }
        // The loading bar is shown only after every control in c_5 has had c() called.
        controlSet.loadingProgressBar.isVisible = true
    }

    override fun n() {
        t()
        updateConnectingVisibility()
        resetCastView()
    }

    fun getTimeTextWidth(timeMs: Long): Int {

        // The comparison is >=, so exactly 3600000 ms (one hour) takes the long width and 3599999
        // ms the short one.
        return if (timeMs >= LONG_DURATION_THRESHOLD_MS) {
            timeTextWidthLong
        } else {
            timeTextWidthShort
        }
    }

    fun hasRemoteMedia(): Boolean {
        return p()?.m() ?: false
    }

    fun updateConnectingVisibility() {
        val isConnecting = CastUtils.getCastSession(activity)?.let { session ->
            yi.n_2.d("Must be called from the main thread.")
            val proxy = session.a
            if (proxy != null) {
                try {
                    proxy.zzq()
                } catch (e: RemoteException) {
                    mi.n_2.b.a(e, "Unable to call %s on %s.", "isConnecting", k0_2::class.java.simpleName)
                    false
                }
            } else {
                false
            }
        } ?: false
        // No session, no proxy or a RemoteException all count as not connecting, so only l() can
        // still show the bar.
        controlSet.loadingProgressBar.isVisible = isConnecting || p()?.l() == true
    }

    fun resetCastView() {
        (controlSet.castViewRoot as? CastStateListener)?.onCastStateUpdated()
    }

    companion object {
        const val DEFAULT_FLAG = 0
        val LONG_DURATION_THRESHOLD_MS = TimeUnit.HOURS.toMillis(1)
    }
}
