package app.cast3

import android.app.Activity
import android.content.Context
import android.view.Menu
import android.view.MenuItem

import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton

import app.player.ads.AdsTimeCalculator
import app.browse.model.AdGroup
import app.browse.model.AdModel
import app.browse.model.Language
import app.browse.model.VideoId
import app.controllers.Target
import app.evsania.CastExpandedView
import app.evsania.CastStateListener
import cast.ui.setupMediaRouteButton
import app.cast3.CastSessionListener
import app.player.PlaybackListener
import app.player.RouteButtonBinder
import app.player.control.CastControlSet
import app.player.control.CastControlSource
import app.player.control.CastExpandedControls
import app.player.control.CastMiniControls
import app.player.control.ControlHolder
import app.rx.CastActionButtonModel
import app.rx.CastSessionController
import app.rx.CastSessionState
import app.rx.PlayerState
import au.com.velsarex.player.cast.widget.CastMiniView

import au.com.velsarex.flash.R

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.Status

import java.lang.ref.WeakReference
import java.util.Locale

import androidx.core.content.ContextCompat
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.internal.Preconditions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import timber.log.Timber

/**
 * Links the Cast framework to the app's player repository and cast control views. Session and
 * media-status events arrive through sessionListener and are published as CastSessionState and
 * PlayerState values on playerRepository. The mini and expanded control views are bound through
 * two ControlHolders, each with a lazily created controller. Progress reports are forwarded to
 * playbackListener.
 */
class CastManager(
    val context: Context,
    castMediaOptions: CastMediaOptions?,
    val mediaMessageInterceptor: CastMessageRelay,
    val playerRepository: CastSessionController?,
    val subtitleSource: Target?
) : RouteButtonBinder, ProgressListener {

    /**
     * Receives position updates from onProgress and track changes from updateSubtitles; while it
     * is null, both are dropped.
     */
    var playbackListener: PlaybackListener? = null

    /**
     * Holds the only live subscription to the relay's message stream; observeCcOptions disposes it
     * before replacing it, so repeated calls never stack subscribers.
     */
    var subtitleSubscription: Disposable? = null

    /**
     * The last media info stored locally. It is the fallback wherever the remote client is missing
     * or has no mediaInfo (currentVideo, handleSessionEnded, onStatusUpdated). It is only assigned
     * in updateMediaInfo, so the old value stays readable until the end of that method.
     */
    var mediaInfo: MediaInfo? = null

    /**
     * When not empty, attachListeners registers the message relay on this namespace instead of the
     * remote client's namespace.
     */
    var pendingSessionId = ""

    /**
     * Collects the subscriptions made in init, onSeekRequested and sendCustomAction.
     */
    val disposables = CompositeDisposable()

    /**
     * Evaluated once at construction. It is null when Play services reports a non-zero status or
     * getSharedInstance throws. Every use in this class goes through a null check or a safe call,
     * so the manager still runs without Cast.
     */
    val castContext: CastContext? = run {
        val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        if (status == 0) {
            try {
                CastContext.getSharedInstance(context)
            } catch (e: Exception) {
                Timber.e(e, "Unable to initialize cast context")
                null
            }
        } else {
            Timber.w("Unable to initialize cast context - play services status: $status")
            null
        }
    }

    /**
     * The mini control view and its controller: ensureController fills the controller, and
     * releaseHolder clears it.
     */
    val miniHolder = ControlHolder()
    /**
     * The expanded control view and its controller; createRouteSelector swaps its controls each
     * time it gets a differing set.
     */
    val expandedHolder = ControlHolder()

    /**
     * The same object is added to the session manager in init and to the remote client in
     * attachListeners. Started and resumed sessions refresh state. An ended session and both kinds
     * of failure go to handleSessionEnded.
     */
    val sessionListener = object : CastSessionListener() {
        override fun onSessionResumed(session: Session, wasSuspended: Boolean) {
            refreshState()
        }

        override fun onSessionStarted(session: Session, sessionId: String) {
            refreshState()
        }

        override fun onSessionEnded(session: Session, error: Int) {
            handleSessionEnded(this@CastManager)
        }

        override fun onSessionResumeFailed(session: Session, error: Int) {
            handleSessionEnded(this@CastManager)
        }

        override fun onSessionStartFailed(session: Session, error: Int) {
            handleSessionEnded(this@CastManager)
        }

        override fun onStatusUpdated() {
            val manager = this@CastManager
            // Falls back to the local mediaInfo when the client has none; updateMediaInfo then
            // compares a record with itself, so no subtitle refresh happens.
            manager.updateMediaInfo(manager.remoteMediaClient?.mediaInfo ?: manager.mediaInfo)
            // -1 marks a missing client, and nothing is published then. Codes 1 to 5 map one to
            // one, and any other code, for example 0, becomes PLAYER_STATE_UNKNOWN.
            val playerState = manager.remoteMediaClient?.playerState ?: -1
            if (playerState != -1) {
                val controller = manager.playerRepository
                if (controller != null) {
                    val state = when (playerState) {
                        1 -> PlayerState.PLAYER_STATE_IDLE
                        2 -> PlayerState.PLAYER_STATE_PLAYING
                        3 -> PlayerState.PLAYER_STATE_PAUSED
                        4 -> PlayerState.PLAYER_STATE_BUFFERING
                        5 -> PlayerState.PLAYER_STATE_LOADING
                        else -> PlayerState.PLAYER_STATE_UNKNOWN
                    }
                    controller.playerStateSubject.onNext(state)
                }
            }
        }
    }

    init {
        // Kept local: it is only handed to castContext below, and nothing is registered when
        // castContext is null.
        val castStateObserver = app.cast3.CastStateListener(this)

        // Cast options are built with the given media options; the result is not kept
        if (castMediaOptions != null) {
            val namespaces = ArrayList<String>()
            val launchOptions = LaunchOptions()
            CastOptions.Builder()
                .setSupportedNamespaces(namespaces)
                .setLaunchOptions(launchOptions)
                .setCastMediaOptions(castMediaOptions)
                .build()
        }

        if (castContext != null) {
            val sessionManager = castContext.sessionManager
            // Throws unless called on the main thread, so a manager with an available cast context
            // must be constructed there.
            Preconditions.checkMainThread("Must be called from the main thread.")
            sessionManager.addSessionManagerListener(sessionListener, Session::class.java)
            castContext.addCastStateListener(castStateObserver)
        }

        // Catches a session that already exists before this manager is built, since the listener
        // only reports events that come after registration.
        if (getCastSession() != null) {
            refreshState()
        }

        if (playerRepository != null) {
            // Every item emitted on itemSubject, including those sent by updateSubtitles, is
            // passed to an EnglishTrackSelector built with this manager.
            val ccOptionChanges = playerRepository.itemSubject.hide()
            if (ccOptionChanges != null) {
                val ccOptionHandler = EnglishTrackSelector(this)
                val disposable = ccOptionChanges.subscribe { ccOptionHandler(it) }
                if (disposable != null) {
                    disposables.add(disposable)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleSessionEnded(manager: CastManager) {
            val controller = manager.playerRepository
            if (controller != null) {
                val videoId = manager.currentVideo
                val mediaInfo = manager.remoteMediaClient?.mediaInfo ?: manager.mediaInfo
                // The ad groups are rebuilt from the cast media's ad breaks so that removingAds
                // can subtract their time. Missing or empty ad breaks give an empty list, and the
                // position is then passed through with nothing removed.
                val adGroups: List<AdGroup> = if (mediaInfo != null) {
                    if (mediaInfo.adBreaks.isNullOrEmpty()) {
                        emptyList()
                    } else {
                        mediaInfo.adBreaks?.mapIndexed { breakIndex, adBreak ->
                            var startMs = mediaInfo.adBreaks?.get(breakIndex)?.playbackPositionInMs ?: 0L
                            val ads = adBreak.breakClipIds.mapIndexed { clipIndex, clipId ->
                                val clip = mediaInfo.adBreakClips?.firstOrNull { it.id == clipId }
                                // Each ad starts at the break position plus the running total of
                                // earlier durations, taken from the clips before it in this break.
                                // With clips of 15000 and 30000 ms in that order, a break at 60000 ms
                                // with two clips gives starts of 60000 and 75000.
                                startMs += adBreak.breakClipIds.getOrNull(clipIndex - 1)
                                    ?.let { prevId -> mediaInfo.adBreakClips?.firstOrNull { it.id == prevId } }
                                    ?.durationInMs ?: 0L
                                AdModel(
                                    AdsTimeCalculator.toDuration(startMs),
                                    AdsTimeCalculator.toDuration(clip?.durationInMs)
                                )
                            }
                            AdGroup(ads)
                        } ?: emptyList()
                    }
                } else {
                    emptyList()
                }
                val expandedController = manager.expandedHolder.controller
                // The position comes from the expanded controller's pendingPositionMs, so it is
                // null when no expanded controller is bound.
                val positionMs = AdsTimeCalculator.removingAds(
                    AdsTimeCalculator.toDuration(expandedController?.pendingPositionMs),
                    adGroups
                ).toMillis()
                // Emitted and also stored, so code that reads currentState later sees the same
                // Disconnected value as the subscribers.
                val state = CastSessionState.Disconnected(videoId, positionMs)
                controller.sessionStates.onNext(state)
                controller.currentState = state
            }
            manager.updateMediaInfo(null)
            // Runs after the media info is cleared, so the title shown reflects no media;
            // releaseHolder then calls updateTitle again before disposing.
            manager.miniHolder.controller?.updateTitle()
            releaseHolder(manager.miniHolder)
        }

        @JvmStatic
        fun setUpMenuItem(manager: CastManager, menu: Menu): MenuItem {
            val context = manager.context
            // The framework binds the menu item with id action_cast; the custom indicator drawable
            // is set only when its action view is a MediaRouteButton.
            val menuItem = CastButtonFactory.setUpMediaRouteButton(context, menu, R.id.action_cast)

            val mediaRouteButton = menuItem.actionView as? MediaRouteButton
            mediaRouteButton?.setRemoteIndicatorDrawable(
                ContextCompat.getDrawable(manager.context, R.drawable.ic_mediaroute_custom_btn)
            )
            return menuItem
        }

        @JvmStatic
        fun releaseHolder(holder: ControlHolder) {
            // Listeners are removed from the client, time bar and control view before dispose. The
            // holder is nulled in every case, so the next ensureController builds a fresh
            // controller.
            val controller = holder.controller
            if (controller != null) {
                controller.updateTitle()
                controller.remoteMediaClient?.removeProgressListener(controller.progressListener)
                val timeBar = controller.controlSet.timeBar
                if (timeBar != null) {
                    timeBar.removeListener(controller)
                }
                controller.controlSet.playerControlView?.removeVisibilityListener(controller.controllerListener)
                // Unregisters the controller's UI controllers and its session listener.
                controller.dispose()
            }
            holder.controller = null
        }
    }

    /**
     * The screens' form of [setUpMenuItem]: sets up this manager's route button in [menu].
     */
    fun setUpMenuItem(menu: Menu): MenuItem = setUpMenuItem(this, menu)

    override fun onProgress(progressMs: Long, durationMs: Long, isPlaying: Boolean) {
        // Forwards every progress report from a controller to the playback listener.
        playbackListener?.onPositionUpdate(progressMs, durationMs, isPlaying)
    }

    override fun createRouteSelector(activity: FragmentActivity): CastExpandedView {
        // A new view is built on every call, and its binding views are wrapped in a
        // CastExpandedControls.
        val expandedView = CastExpandedView(activity)
        expandedView.castManager = this
        val binding = expandedView.binding
        val expandedControls = CastExpandedControls(
            binding.castControlMediaRouteBtn,
            expandedView,
            binding.castControlLiveBtn,
            binding.castControlTimeBar,
            binding.castControlTimeSeparator,
            binding.castControlTimeContainer,
            binding.castControlFfBtn,
            binding.castControlRwBtn,
            binding.castControlPlayPauseBtn,
            binding.castControlPlaySpeedBtn,
            binding.castControlPosition,
            binding.castControlDuration,
            binding.castControlTitle,
            binding.castControlProgressBar
        )
        // Only a set that differs from the held controls replaces the old controller. The new
        // controller is bound only if a remote client exists. The message subscription is renewed
        // so the new view receives state changes.
        if (expandedControls != expandedHolder.controls) {
            releaseHolder(expandedHolder)
            expandedHolder.controls = expandedControls
            ensureController(expandedHolder)
            observeCcOptions()
        }
        return expandedView
    }

    override fun setButtonVisibility(mediaRouteButton: MediaRouteButton, visibility: Int) {
        // Defers the visibility handling entirely to setupMediaRouteButton.
        mediaRouteButton.setupMediaRouteButton(visibility)
    }

    override fun onSeekRequested(videoId: VideoId, positionMs: Long) {
        val controller = playerRepository
        if (controller != null) {
            // Loads the video through the repository and then runs a LoadMediaAction with the
            // requested position. Errors go to RxJava's missing-handler consumer and are not
            // handled here.
            val loadStream = controller.loadVideo(videoId)
            if (loadStream != null) {
                val seekAction = LoadMediaAction(positionMs, this, videoId)
                val observer = ConsumerSingleObserver(seekAction::invoke, Functions.ON_ERROR_MISSING)
                loadStream.subscribe(observer)
                disposables.add(observer)
            }
        }
    }

    /**
     * This does nothing if a controller already exists or if there is no remote client. It also
     * returns when the controls' root context is not an Activity, which covers missing controls.
     * The mini set gets no route button, while the expanded set passes its own. Controls of any
     * other type leave the controller null.
     */
    fun ensureController(holder: ControlHolder) {
        // Controllers can only be bound while a remote media client is available
        if (holder.controller == null && remoteMediaClient != null) {
            val context = holder.controls?.root?.context
            if (context !is Activity) {
                return
            }
            when (val controls = holder.controls) {
                is CastMiniControls -> {
                    val controlSet = CastControlSet(
                        liveButton = controls.liveButton,
                        timeBar = controls.timeBar,
                        timeSeparator = controls.timeSeparator,
                        ffImageView = controls.ffImageView,
                        rwImageView = controls.rwImageView,
                        positionTextView = controls.positionTextView,
                        durationTextView = controls.durationTextView,
                        playPauseToggle = controls.playPauseToggle,
                        playbackSpeedBtn = controls.playbackSpeedBtn,
                        timeContainer = controls.timeContainer,
                        loadingProgressBar = controls.loadingProgressBar,
                        assetTitleTextView = controls.assetTitleTextView,
                        castControlSource = CastControlSource.MINI_CONTROL,
                        castViewRoot = controls.root,
                        mediaRouteButton = null
                    )
                    holder.controller = EvsaNiaView(context, controlSet, this)
                }
                is CastExpandedControls -> {
                    val controlSet = CastControlSet(
                        liveButton = controls.liveButton,
                        timeBar = controls.timeBar,
                        timeSeparator = controls.timeSeparator,
                        ffImageView = controls.ffImageView,
                        rwImageView = controls.rwImageView,
                        positionTextView = controls.positionTextView,
                        durationTextView = controls.durationTextView,
                        playPauseToggle = controls.playPauseToggle,
                        playbackSpeedBtn = controls.playbackSpeedBtn,
                        timeContainer = controls.timeContainer,
                        loadingProgressBar = controls.loadingProgressBar,
                        assetTitleTextView = controls.assetTitleTextView,
                        castControlSource = CastControlSource.EXPANDED_CONTROL,
                        castViewRoot = controls.root,
                        mediaRouteButton = controls.mediaRouteButton
                    )
                    holder.controller = EvsaNiaView(context, controlSet, this)
                }
            }
        }
    }

    /**
     * Binds the activity's mini controller: taps on it reach [listener] with the current video
     * (see [onExpand]), and its controls are bound as soon as a remote media client exists.
     */
    fun setupCastMiniViewController(castMiniView: CastMiniView, listener: (VideoId) -> Unit) {
        castMiniView.castManager = this
        castMiniView.listener = listener
        miniHolder.controls = castMiniView.controls
        ensureController(miniHolder)
        // The title is refreshed even when no controller could be bound yet, in which case the
        // safe call skips it.
        miniHolder.controller?.updateTitle()
    }

    /**
     * A tap on the mini controller: its listener gets the video being cast, if any.
     */
    fun onExpand() {
        // Works only when the mini controls' root is a CastMiniView; without a current video, the
        // listener is not called.
        val castMiniView = miniHolder.controls?.root as? CastMiniView ?: return
        currentVideo?.let { castMiniView.listener(it) }
    }

    fun getCastSession(): CastSession? {
        // Null when there is no cast context or no current cast session.
        return castContext?.sessionManager?.currentCastSession
    }

    val currentVideo: VideoId?
        get() {
            // Recomputed on every read: the remote media info, or else the local one, is converted
            // to a media item and resolved by the repository. The result is null without a
            // repository or any media info.
            val controller = playerRepository ?: return null
            val info = remoteMediaClient?.mediaInfo ?: mediaInfo
            return info?.toMediaItem()?.let { controller.prepareMedia(it) }
        }

    val remoteMediaClient: RemoteMediaClient?
        get() = getCastSession()?.remoteMediaClient

    fun refreshState() {
        // With a session, the repository gets Connecting, and the client callbacks and message
        // subscription are attached again. Binding and titling the mini controller happen in every
        // case, with or without a session.
        if (getCastSession() != null) {
            val controller = playerRepository
            if (controller != null) {
                val state = CastSessionState.Connecting
                controller.sessionStates.onNext(state)
                controller.currentState = state
            }
            attachListeners()
            observeCcOptions()
        }
        ensureController(miniHolder)
        miniHolder.controller?.updateTitle()
    }

    fun updateSubtitles(videoId: VideoId) {
        playbackListener?.onTrackChanged(videoId)

        // Returns before publishing options when nothing is selected, but the listener is already
        // notified by then.
        val ccOption = subtitleSource?.getClosedCaptionsSettings() ?: return
        // Takes the language of the first text track only. An exact "en" offers OFF and ENGLISH,
        // while any other value, including null, offers an empty list.
        val language = remoteMediaClient?.mediaInfo
            ?.mediaTracks
            ?.firstOrNull { track -> track != null && track.type == MediaTrack.TYPE_TEXT }
            ?.language
        val ccOptions = if (language == "en") {
            listOf(Language.OFF, Language.ENGLISH)
        } else {
            emptyList()
        }
        val controller = playerRepository
        if (controller != null) {
            // The option list is published before the selected setting. itemSubject also feeds the
            // handler subscribed in init.
            controller.queueSubject.onNext(ccOptions)
            controller.itemSubject.onNext(ccOption)
        }
    }

    fun observeCcOptions() {
        subtitleSubscription?.dispose()
        // Repeated equal messages are dropped, and delivery is moved to the main thread because
        // the handlers update views. Both roots that implement CastStateListener get the same
        // actions, which are null without a repository.
        subtitleSubscription = mediaMessageInterceptor.messageSubject.hide()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { message ->
                val customActions = playerRepository?.buildCustomActions(message)
                val miniState = miniHolder.controls?.root as? CastStateListener
                miniState?.onStateChanged(customActions)

                val expandedState = expandedHolder.controls?.root as? CastStateListener
                expandedState?.onStateChanged(customActions)
            }
    }

    fun sendCustomAction(model: CastActionButtonModel) {
        val controller = playerRepository
        if (controller != null) {
            // The built request is subscribed, and its string result is sent on the session that
            // is current when the result arrives. If no session exists at that moment, the message
            // is dropped.
            val request = controller.buildActionButton(model)
            if (request != null) {
                val observer = ConsumerSingleObserver<String>({ message ->
                    val session = getCastSession()
                    if (session != null) {
                        val namespace = model.actionNameSpace
                        session.sendMessage(namespace, message)
                    }
                }, Functions.ON_ERROR_MISSING)
                request.subscribe(observer)
                disposables.add(observer)
            }
        }
    }

    // Registers the message callback for the custom namespace, or for the media namespace when none is set
    fun attachListeners() {
        val client = remoteMediaClient
        if (client != null) {
            // Unregistering first keeps a single registration, even though refreshState calls this
            // on every start or resume.
            client.unregisterCallback(sessionListener)
            client.registerCallback(sessionListener)
            if (pendingSessionId.isNotEmpty()) {
                val session = getCastSession()
                if (session != null) {
                    val namespace = pendingSessionId
                    val callback = mediaMessageInterceptor
                    session.setMessageReceivedCallbacks(namespace, callback)
                }
            } else {
                val session = getCastSession()
                if (session != null) {
                    val namespace = client.namespace
                    val callback = mediaMessageInterceptor
                    session.setMessageReceivedCallbacks(namespace, callback)
                }
            }
        }
    }

    fun updateMediaInfo(newInfo: MediaInfo?) {
        // Both records are built before mediaInfo is replaced, so the comparison sees the old
        // value.
        val oldMediaRecord = mediaInfo?.toMediaItem()
        val newMediaRecord = newInfo?.toMediaItem()
        // Subtitles are refreshed only when both records exist and their contentIds differ; a
        // change to or from null never triggers it. The call gets the video of the incoming
        // record, and mediaInfo still holds the old value while it runs.
        if (oldMediaRecord != null && newMediaRecord != null &&
            oldMediaRecord.contentId != newMediaRecord.contentId
        ) {
            // For example, an old contentId A and a new contentId B refresh subtitles for B's
            // video. Two records with contentId A only store the new info.
            playerRepository?.prepareMedia(newMediaRecord)?.let { updateSubtitles(it) }
        }
        mediaInfo = newInfo
    }
}
