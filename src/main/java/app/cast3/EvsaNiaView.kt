/*
 * Ties a set of cast control views to the cast session through UIMediaController. The constructor
 * binds the rewind, forward, title, artwork, play/pause and route views. It also registers this
 * object as the time bar's scrub listener and adds a one-second progress listener on the remote
 * media client. The binding steps check for the main thread, so it must be constructed there. A
 * scrub moves state from IDLE to SCRUBBING, then to SEEK_CMD_SENT once a seek is sent, and back to
 * IDLE when the seek result arrives or the scrub is canceled. Each status update refreshes the
 * loading bar and the title.
 */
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
import androidx.appcompat.content.res.AppCompatResources
import androidx.media3.common.util.Util
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController
import com.google.android.gms.common.internal.Preconditions
import cast.ui.getCastSession
import cast.ui.setupMediaRouteButton
import app.evsania.CastStateListener

/**
 * Binds the views of a [CastControlSet] to the current cast session and its remote media client.
 */
class EvsaNiaView(
    val activity: Activity,
    val controlSet: CastControlSet,
    val listener: ProgressListener,
) : UIMediaController(activity), TimeBar.OnScrubListener {

    /**
     * SCRUBBING is set on scrub start and SEEK_CMD_SENT after a non-canceled stop; IDLE is
     * restored on cancel or when the seek result callback fires.
     */
    enum class PlaybackState {
        IDLE, SCRUBBING, SEEK_CMD_SENT
    }

    /**
     * These are Lazy objects, so callers read them through value, and each resource is read only
     * on first access.
     */
    val spacing = lazy { activity.resources.getDimensionPixelSize(R.dimen.spacing_m) }
    val buttonSize = lazy { activity.resources.getDimensionPixelSize(R.dimen.cast_control_btn_size) }
    val progressBarSize = lazy {
        activity.resources.getDimensionPixelSize(R.dimen.cast_persistent_control_progress_bar_size)
    }
    val timeSeparatorWidth = lazy {
        activity.resources.getDimensionPixelSize(R.dimen.cast_persistent_control_time_separator_width)
    }
    /**
     * Delegated with by, so reads yield an Int directly, as getTimeTextWidth returns.
     */
    private val timeTextWidthLong by lazy {
        activity.resources.getDimensionPixelSize(R.dimen.cast_persistent_control_time_text_width_long)
    }
    private val timeTextWidthShort by lazy {
        activity.resources.getDimensionPixelSize(R.dimen.cast_persistent_control_time_text_width_short)
    }

    /**
     * One builder is reused for every formatted scrub time, so formatting doesn't allocate a new
     * builder on each move.
     */
    val stringBuilder = lazy { StringBuilder() }
    /**
     * The formatter writes into the same builder that onScrubMove passes to
     * Util.getStringForTime, so both must stay on one thread.
     */
    val formatter: Lazy<Formatter> = lazy { Formatter(stringBuilder.value, Locale.getDefault()) }

    val progressListener = PlaybackProgressListener(this)
    val controllerListener = ControllerVisibilityListener(this)
    var pendingPositionMs: Long = 0
    var state: PlaybackState = PlaybackState.IDLE

    init {
        controlSet.pauseBtn?.isVisible = false
        // 16 divided by the float 9f gives a float ratio of about 1.78.
        controlSet.contentFrame?.setAspectRatio(16 / 9f)

        controlSet.rwImageView.also {
            Preconditions.checkMainThread("Must be called from the main thread.")
            // Each press skips by SKIP_STEP_MS, which is 15000 ms.
            bindViewToRewind(it, SKIP_STEP_MS)
        }

        controlSet.ffImageView.also {
            Preconditions.checkMainThread("Must be called from the main thread.")
            bindViewToForward(it, SKIP_STEP_MS)
        }

        controlSet.playbackSpeedBtn?.setOnClickListener {
        }

        // Re-register so this view is attached to the time bar exactly once
        with(controlSet.timeBar) {
            removeListener(this@EvsaNiaView)
            addListener(this@EvsaNiaView)
        }

        controlSet.playerControlView?.also { it.addVisibilityListener(controllerListener) }

        controlSet.assetTitleTextView?.also {
            Preconditions.checkMainThread("Must be called from the main thread.")
            val keys = Collections.singletonList("com.google.android.gms.cast.metadata.TITLE")
            Preconditions.checkMainThread("Must be called from the main thread.")
            bindTextViewToMetadataOfCurrentItem(it, keys)
        }

        controlSet.artworkImageView?.also {
            // This uses the view's current size, which is 0 by 0 if the view has not been laid out
            // yet.
            val imageHints = ImageHints(0, it.width, it.height)
            Preconditions.checkMainThread("Must be called from the main thread.")
            bindImageViewToImageOfCurrentItem(it, imageHints, 0)
        }

        val playDrawable = AppCompatResources.getDrawable(activity, controlSet.playDrawableRes)
        val pauseDrawable = AppCompatResources.getDrawable(activity, controlSet.pauseDrawableRes)
        // If either drawable fails to load, play/pause binding is skipped entirely. When it runs,
        // the pause drawable doubles as the stop drawable, and false keeps the toggle shown while
        // loading.
        if (playDrawable != null && pauseDrawable != null) {
            controlSet.playPauseToggle.also {
                Preconditions.checkMainThread("Must be called from the main thread.")
                bindImageViewToPlayPauseToggle(
                    it,
                    playDrawable,
                    pauseDrawable,
                    pauseDrawable,
                    controlSet.loadingProgressBar,
                    false,
                )
            }
        }

        controlSet.mediaRouteButton?.also {
            it.setupMediaRouteButton(R.drawable.ic_mediaroute_custom_btn)
        }

        // This sets the loading bar once before any status update arrives.
        updateConnectingVisibility()

        activity.getCastSession()?.also {
            // With a session present, a nonzero timeout such as 5000 becomes 0, so the controller
            // stays shown and ignores touches that would hide it. If the timeout is already 0, or
            // there is no player view, nothing changes.
            if ((controlSet.playerView?.controllerShowTimeoutMs ?: 0) != 0) {
                controlSet.playerView?.controllerShowTimeoutMs = 0
                controlSet.playerView?.setControllerHideOnTouch(false)
                if (controlSet.playerControlView?.isVisible != true) {
                    controlSet.playerView?.also { it.showController() }
                }
            }
        }

        updateTitle()
        // Removing first keeps a repeated registration from adding the same listener twice; it is
        // called every 1000 ms.
        remoteMediaClient?.also {
            it.removeProgressListener(progressListener)
            it.addProgressListener(progressListener, 1000L)
        }
    }

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        state = PlaybackState.SCRUBBING
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        // The text follows the thumb while scrubbing. For example, 65000 ms is shown as 1:05.
        controlSet.positionTextView.text = Util.getStringForTime(stringBuilder.value, formatter.value, position)
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {

        if (!canceled) {
            state = PlaybackState.SEEK_CMD_SENT
            // Moving the bar to the released position keeps it there until progress updates
            // arrive.
            timeBar.setPosition(position)

            var targetPosition = position

            // With remote media, the live seekable range start is added to the bar position: a
            // 30000 ms scrub plus 5000 gives a 35000 ms target. Without it, the raw position is
            // used.
            if (hasRemoteMedia())
                // If there is no client, this adds 0.
                targetPosition += remoteMediaClient?.approximateLiveSeekableRangeStart ?: 0L

            remoteMediaClient?.seek(
                MediaSeekOptions.Builder().setPosition(targetPosition).setResumeState(0)
                    .setIsSeekToInfinite(false).setCustomData(null).build()
            )?.apply {
                // The state returns to IDLE whatever the seek result is. If there is no client, no
                // callback is set and the state stays SEEK_CMD_SENT.
                setResultCallback { state = PlaybackState.IDLE }
            }
        } else {
            state = PlaybackState.IDLE
        }
    }

    override fun onSendingRemoteMediaRequest() {
        super.onSendingRemoteMediaRequest()
        // The loading bar is shown only after every bound UI controller has been told.
        controlSet.loadingProgressBar.isVisible = true
    }

    override fun onStatusUpdated() {
        super.onStatusUpdated()
        // Both the loading bar and the title are refreshed on every status change the controller
        // reports.
        updateConnectingVisibility()
        updateTitle()
    }

    fun getTimeTextWidth(timeMs: Long): Int {

        // For example, 3600000 ms (one hour) or more gets the long width, while 59 minutes gets
        // the short one.
        return if (timeMs >= LONG_DURATION_THRESHOLD_MS) {
            timeTextWidthLong
        } else {
            timeTextWidthShort
        }
    }

    fun hasRemoteMedia(): Boolean {
        // This is true only for a live stream, and false when there is no client.
        return remoteMediaClient?.isLiveStream ?: false
    }

    fun updateConnectingVisibility() {
        val isConnecting = activity.getCastSession()?.let { session ->
            Preconditions.checkMainThread("Must be called from the main thread.")
            session.isConnecting
        } ?: false
        // No session counts as not connecting, so only buffering can still show the bar.
        controlSet.loadingProgressBar.isVisible = isConnecting || remoteMediaClient?.isBuffering == true
    }

    fun updateTitle() {
        (controlSet.castViewRoot as? CastStateListener)?.updateTitle()
    }

    companion object {
        const val DEFAULT_FLAG = 0
        /** Rewind and forward step; the progress listener enables the buttons only with more room than this. */
        const val SKIP_STEP_MS = 15000L
        /**
         * This is 3600000 ms.
         */
        val LONG_DURATION_THRESHOLD_MS = TimeUnit.HOURS.toMillis(1)
    }
}
