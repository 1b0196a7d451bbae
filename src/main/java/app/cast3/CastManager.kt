package app.cast3

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.os.RemoteException
import android.view.Menu
import android.view.MenuItem

import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton

import app.browse.AdsTimeCalculator
import app.browse.model.AdGroup
import app.browse.model.AdModel
import app.browse.model.Language
import app.browse.model.VideoId
import app.browse.SwitchableFunctionConsumer5
import app.evsania.CastExpandedView
import app.evsania.CastStateListener
import app.castutil.MediaRouteButtonHelper
import app.cast3.CastSessionListener
import app.player.PlaybackListener
import app.player.RouteButtonBinder
import app.player.control.CastControlSet
import app.player.control.CastControlSourceKind
import app.player.control.CastExpandedControls
import app.player.control.CastMiniControls
import app.player.control.ControlHolder
import app.rx.CastActionButtonModel
import app.rx.CastSessionController
import app.rx.CastSessionState
import app.rx.PlayerState

import au.com.velsarex.flash.R

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.Status

import java.lang.ref.WeakReference
import java.util.Locale

import mi.m0_2
import mi.r0_2
import mi.z0_2

import nj.k5_2
import nj.l1_2
import nj.n0_2
import nj.y3_2

class CastManager(
    val context: Context,
    castMediaOptions: ni.a_2?,
    val mediaMessageInterceptor: MultiAsset,
    val playerRepository: CastSessionController?,
    val subtitleSource: SwitchableFunctionConsumer5?
) : RouteButtonBinder, ProgressListener {

    var playbackListener: PlaybackListener? = null

    var subtitleSubscription: vp.b_2? = null

    var mediaInfo: MediaInfo? = null

    var pendingSessionId = ""

    val disposables = vp.a_2()

    /**
     * Stays null unless Play services reports status 0 and creating the context throws nothing;
     * every later use null-checks it.
     */
    val castContext: mi.b_2? = run {
        val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        if (status == 0) {
            try {
                mi.b_2.d(context)
            } catch (e: Exception) {
                mr.a_2.a.e(e, "Unable to initialize cast context")
                null
            }
        } else {
            mr.a_2.a.c("Unable to initialize cast context - play services status: $status")
            null
        }
    }

    val miniHolder = ControlHolder()
    val expandedHolder = ControlHolder()

    val sessionListener = object : CastSessionListener() {
        override fun e(session: mi.n_2, wasSuspended: Boolean) {
            refreshState()
        }

        override fun g(session: mi.n_2, sessionId: String) {
            refreshState()
        }

        // All three ending callbacks are handled the same way.
        override fun h(session: mi.n_2, error: Int) {
            handleSessionEnded(this@CastManager)
        }

        override fun l(session: mi.n_2, error: Int) {
            handleSessionEnded(this@CastManager)
        }

        override fun m(session: mi.n_2, error: Int) {
            handleSessionEnded(this@CastManager)
        }

        override fun o() {
            val manager = this@CastManager
            // Falls back to the cached mediaInfo when the remote client reports none.
            manager.updateMediaInfo(manager.remoteMediaClient?.g() ?: manager.mediaInfo)
            // -1 means there is no remote client, so nothing is emitted. Codes 1 to 5 map to named
            // states, and any other code becomes UNKNOWN.
            val playerState = manager.remoteMediaClient?.i() ?: -1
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
                    controller.playerStates.onNext(state)
                }
            }
        }
    }

    init {
        val castStateObserver = CastStateObserver(this)

        // Cast options are built with the given media options; the result is not kept
        if (castMediaOptions != null) {
            val namespaces = ArrayList<String>()
            val launchOptions = li.h_2()
            val extraOptions = ArrayList<String>()
            l1_2.c(mi.c_2.s, "use Optional.orNull() instead of Optional.or(null)")
            val sessionTransferOptions = mi.c_2.q
            l1_2.c(sessionTransferOptions, "use Optional.orNull() instead of Optional.or(null)")
            val outputSwitcherOptions = mi.c_2.r
            l1_2.c(outputSwitcherOptions, "use Optional.orNull() instead of Optional.or(null)")
            mi.c_2(
                null, namespaces, false, launchOptions, true, castMediaOptions, true,
                0.05000000074505806, false, false, false, extraOptions, true, false,
                sessionTransferOptions, outputSwitcherOptions
            )
        }

        if (castContext != null) {
            // The message strings state that session manager calls must run on the main thread.
            val sessionManager = castContext.c()
            yi.n_2.d("Must be called from the main thread.")
            sessionManager.a(sessionListener, mi.n_2::class.java)
            castContext.a(castStateObserver)
        }

        // A session that already exists when the manager is built gets its state pushed now rather
        // than on the next callback.
        if (getCastSession() != null) {
            refreshState()
        }

        if (playerRepository != null) {
            val ccOptionChanges = playerRepository.ccOption.hide()
            if (ccOptionChanges != null) {
                val ccOptionHandler = CcOptionHandler(this)
                val disposable = ccOptionChanges.subscribe { ccOptionHandler(it) }
                if (disposable != null) {
                    // Disposed together with the other subscriptions in disposables.
                    disposables.a(disposable)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleSessionEnded(manager: CastManager) {
            val controller = manager.playerRepository
            if (controller != null) {
                // Read the video before updateMediaInfo(null) below, because currentVideo falls
                // back to the cached mediaInfo once the remote client is gone.
                val videoId = manager.currentVideo
                val mediaInfo = manager.remoteMediaClient?.g() ?: manager.mediaInfo
                val adGroups: List<AdGroup> = if (mediaInfo != null) {
                    if (mediaInfo.adBreaks.isNullOrEmpty()) {
                        emptyList()
                    } else {
                        // Ad groups are rebuilt so the expanded controller's raw position, which
                        // counts ad time, can be turned into a content position.
                        mediaInfo.adBreaks?.mapIndexed { breakIndex, adBreak ->
                            var startMs = mediaInfo.adBreaks?.get(breakIndex)?.playbackPositionInMs ?: 0L
                            val ads = adBreak.breakClipIds.mapIndexed { clipIndex, clipId ->
                                val clip = mediaInfo.adBreakClips?.firstOrNull { it.id == clipId }
                                // Each ad starts at the break position plus the running total of
                                // earlier durations, taken by position from adBreakClips. With
                                // clips of 15000 and 30000 ms in that order, a break at 60000 ms
                                // with two clips gives starts of 60000 and 75000.
                                startMs += mediaInfo.adBreakClips?.getOrNull(clipIndex - 1)?.durationInMs ?: 0L
                                AdModel(
                                    AdsTimeCalculator.millisToDuration(startMs),
                                    AdsTimeCalculator.millisToDuration(clip?.durationInMs)
                                )
                            }
                            AdGroup(ads)
                        } ?: emptyList()
                    }
                } else {
                    emptyList()
                }
                val expandedController = manager.expandedHolder.controller
                val positionMs = AdsTimeCalculator.contentPosition(
                    AdsTimeCalculator.millisToDuration(expandedController?.positionMs),
                    adGroups
                ).toMillis()
                val state = CastSessionState.Disconnected(videoId, positionMs)
                controller.sessionStates.onNext(state)
                controller.currentSessionState = state
            }
            // A null record never triggers updateSubtitles, so clearing here sends no subtitle
            // update.
            manager.updateMediaInfo(null)
            manager.miniHolder.controller?.updateTitle()
            // Only the mini controller is released here; the expanded one is released when
            // createRouteSelector replaces its controls.
            releaseHolder(manager.miniHolder)
        }

        @JvmStatic
        fun setUpMenuItem(manager: CastManager, menu: Menu): MenuItem {
            val context = manager.context
            yi.n_2.d("Must be called from the main thread.")
            yi.n_2.h(menu)
            // Throws IllegalArgumentException when the menu lacks R.id.action_cast, or when that
            // item has no MediaRouteActionProvider.
            val menuItem = menu.findItem(R.id.action_cast)
                ?: throw IllegalArgumentException(
                    String.format(
                        Locale.ROOT,
                        "menu doesn't contain a menu item whose ID is %d.",
                        R.id.action_cast
                    )
                )
            try {
                mi.a_2.a(context, menuItem)
                // The item is held weakly under the shared lock, so the list never keeps a menu
                // alive.
                synchronized(mi.a_2.c) {
                    mi.a_2.b.add(WeakReference(menuItem))
                }
            } catch (e: IllegalArgumentException) {
                throw IllegalArgumentException(
                    String.format(
                        Locale.ROOT,
                        "menu item with ID %d doesn't have a MediaRouteActionProvider.",
                        R.id.action_cast
                    ), e
                )
            }
            k5_2.a(y3_2.CAST_DEFAULT_MEDIA_ROUTER_DIALOG)

            // The custom icon is set only when the action view is a MediaRouteButton.
            val mediaRouteButton = menuItem.actionView as? MediaRouteButton
            mediaRouteButton?.setRemoteIndicatorDrawable(
                c3.a_2.b_2.b(manager.context, R.drawable.ic_mediaroute_custom_btn)
            )
            return menuItem
        }

        @JvmStatic
        fun releaseHolder(holder: ControlHolder) {
            val controller = holder.controller
            if (controller != null) {
                controller.updateTitle()
                controller.p()?.s(controller.progressListener)
                val timeBar = controller.controlSet.defaultTimeBar
                if (timeBar != null) {
                    timeBar.d.remove(controller.scrubListener)
                }
                controller.controlSet.source.detach(controller)
                yi.n_2.d("Must be called from the main thread.")
                controller.q()
                controller.c_5.clear()
                val sessionManager = controller.b
                if (sessionManager != null) {
                    yi.n_2.d("Must be called from the main thread.")
                    // A RemoteException is only logged, so release still completes and the
                    // holder's controller is always cleared.
                    try {
                        sessionManager.a.F0(r0_2(controller, mi.e_2::class.java))
                    } catch (e: RemoteException) {
                        mi.o_2.c.a(
                            e, "Unable to call %s on %s.", "removeSessionManagerListener",
                            m0_2::class.java.simpleName
                        )
                    }
                }
            }
            holder.controller = null
        }
    }

    override fun onProgress(progressMs: Long, durationMs: Long, isPlaying: Boolean) {
        playbackListener?.onProgress(progressMs, durationMs, isPlaying)
    }

    override fun createRouteSelector(activity: FragmentActivity): CastExpandedView {
        val expandedView = CastExpandedView(activity)
        expandedView.castManager = this
        val binding = expandedView.binding
        val expandedControls = CastExpandedControls(
            binding.mediaRouteButton,
            expandedView,
            binding.closeButton,
            binding.timeBar,
            binding.liveIndicator,
            binding.controlsContainer,
            binding.playButton,
            binding.pauseButton,
            binding.rewindButton,
            binding.forwardButton,
            binding.positionText,
            binding.durationText,
            binding.titleView,
            binding.loadingIndicator
        )
        // The old controller is released before the new controls are stored, so listeners of the
        // previous view don't stay attached.
        if (expandedControls != expandedHolder.controls) {
            releaseHolder(expandedHolder)
            expandedHolder.controls = expandedControls
            ensureController(expandedHolder)
            observeCcOptions()
        }
        return expandedView
    }

    override fun setButtonVisibility(mediaRouteButton: MediaRouteButton, visibility: Int) {
        MediaRouteButtonHelper.updateVisibility(mediaRouteButton, visibility)
    }

    override fun onSeekRequested(videoId: VideoId, positionMs: Long) {
        val controller = playerRepository
        if (controller != null) {
            val loadStream = controller.loadStream(videoId)
            if (loadStream != null) {
                val seekAction = SeekAction(positionMs, this, videoId)
                val observer = bq.k_2(seekAction::invoke, zp.a_2.e)
                loadStream.b(observer)
                // Kept in disposables so it is disposed together with the other subscriptions.
                disposables.a(observer)
            }
        }
    }

    fun ensureController(holder: ControlHolder) {
        // Controllers can only be bound while a remote media client is available
        if (holder.controller == null && remoteMediaClient != null) {
            val context = holder.controls?.root?.context
            // Without an Activity context the controller stays null, and a later call can still
            // bind it.
            if (context !is Activity) {
                return
            }
            when (val controls = holder.controls) {
                is CastMiniControls -> {
                    val controlSet = CastControlSet(
                        controls.closeButton,
                        controls.timeBar,
                        controls.liveIndicator,
                        controls.playButton,
                        controls.pauseButton,
                        controls.positionText,
                        controls.durationText,
                        controls.rewindButton,
                        controls.forwardButton,
                        controls.controlsContainer,
                        controls.loadingIndicator,
                        controls.titleView,
                        CastControlSourceKind.MINI_CONTROL,
                        controls.miniView,
                        null
                    )
                    holder.controller = CastMediaController(context, controlSet, this)
                }
                is CastExpandedControls -> {
                    val controlSet = CastControlSet(
                        controls.closeButton,
                        controls.timeBar,
                        controls.liveIndicator,
                        controls.playButton,
                        controls.pauseButton,
                        controls.positionText,
                        controls.durationText,
                        controls.rewindButton,
                        controls.forwardButton,
                        controls.controlsContainer,
                        controls.loadingIndicator,
                        controls.titleView,
                        CastControlSourceKind.EXPANDED_CONTROL,
                        controls.expandedView,
                        controls.mediaRouteButton
                    )
                    holder.controller = CastMediaController(context, controlSet, this)
                }
            }
        }
    }

    fun getCastSession(): mi.e_2? {
        return castContext?.c()?.c()
    }

    val currentVideo: VideoId?
        get() {
            val controller = playerRepository ?: return null
            // Live remote media info wins over the cached copy.
            val info = remoteMediaClient?.g() ?: mediaInfo
            return controller.toVideoId(info?.mediaRecord)
        }

    val remoteMediaClient: ni.i_2?
        get() = getCastSession()?.m()

    fun refreshState() {
        if (getCastSession() != null) {
            val controller = playerRepository
            if (controller != null) {
                // Connecting is published on every refresh while a session exists, and listeners
                // and cc observation are attached again.
                val state = CastSessionState.Connecting
                controller.sessionStates.onNext(state)
                controller.currentSessionState = state
            }
            attachListeners()
            observeCcOptions()
        }
        // Runs even without a session but binds nothing until a remote media client exists.
        ensureController(miniHolder)
        miniHolder.controller?.updateTitle()
    }

    fun updateSubtitles(videoId: VideoId) {
        playbackListener?.onVideoChanged(videoId)
        remoteMediaClient?.r(sessionListener)

        // Returns before publishing options when nothing is selected, but the listener is already
        // notified and the session listener already registered by then.
        val ccOption = subtitleSource?.selectedCcOption() ?: return
        val language = remoteMediaClient?.g()
            ?.mediaTracks
            ?.firstOrNull { track -> track != null && track.type == MediaTrack.TYPE_TEXT }
            ?.language
        // Only an English text track offers OFF and ENGLISH; any other language, or no text track,
        // publishes an empty list.
        val ccOptions = if (language == "en") {
            listOf(Language.OFF, Language.ENGLISH)
        } else {
            emptyList()
        }
        val controller = playerRepository
        if (controller != null) {
            controller.ccOptions.onNext(ccOptions)
            controller.ccOption.onNext(ccOption)
        }
    }

    fun observeCcOptions() {
        // The previous subscription is disposed first, so repeated calls from refreshState and
        // createRouteSelector never stack handlers.
        subtitleSubscription?.dispose()
        subtitleSubscription = mediaMessageInterceptor.messages.hide()
            .distinctUntilChanged()
            .observeOn(up.a_2.a())
            .subscribe { message ->
                val customActions = playerRepository?.parseCustomActions(message)
                // A view receives custom actions only when its root implements CastStateListener.
                val miniState = miniHolder.controls?.root as? CastStateListener
                miniState?.updateCustomActions(customActions)

                val expandedState = expandedHolder.controls?.root as? CastStateListener
                expandedState?.updateCustomActions(customActions)
            }
    }

    fun sendCustomAction(model: CastActionButtonModel) {
        val controller = playerRepository
        if (controller != null) {
            val request = controller.requestAction(model)
            if (request != null) {
                val observer = bq.k_2<String>({ message ->
                    val session = getCastSession()
                    if (session != null) {
                        val namespace = model.namespace
                        yi.n_2.d("Must be called from the main thread.")
                        val apiClient = session.i
                        if (apiClient == null) {
                            // With no API client nothing is sent; a Status with code 17 is
                            // delivered on the main looper instead.
                            val status = Status(17, null)
                            wi.p_2(Looper.getMainLooper()).e(status)
                        } else {
                            val task = apiClient.e(namespace, message)
                            val result = z0_2.a
                            val pendingResult = n0_2()
                            task.f(nj.m0_2(pendingResult)).d(c8.g_2(pendingResult, result))
                        }
                    }
                }, zp.a_2.e)
                request.b(observer)
                disposables.a(observer)
            }
        }
    }

    // Registers the message callback for the custom namespace, or for the media namespace when none is set
    fun attachListeners() {
        val client = remoteMediaClient
        if (client != null) {
            // A non-empty pendingSessionId is used as the message namespace in place of the media
            // namespace.
            if (pendingSessionId.isNotEmpty()) {
                val session = getCastSession()
                if (session != null) {
                    val namespace = pendingSessionId
                    val callback = mediaMessageInterceptor
                    yi.n_2.d("Must be called from the main thread.")
                    val apiClient = session.i
                    // Registration happens only while the client's v equals 2; otherwise nothing
                    // is attached.
                    if (apiClient != null && apiClient.v == 2) {
                        apiClient.f(namespace, callback)
                    }
                }
            } else {
                val session = getCastSession()
                if (session != null) {
                    yi.n_2.d("Must be called from the main thread.")
                    val namespace = client.c.b
                    val callback = mediaMessageInterceptor
                    yi.n_2.d("Must be called from the main thread.")
                    val apiClient = session.i
                    if (apiClient != null && apiClient.v == 2) {
                        apiClient.f(namespace, callback)
                    }
                }
            }
        }
    }

    fun updateMediaInfo(newInfo: MediaInfo?) {
        val oldMediaRecord = mediaInfo?.mediaRecord
        val newMediaRecord = newInfo?.mediaRecord
        // Subtitles are refreshed only when both records exist and their contentIds differ; a
        // change to or from null never triggers it. The call gets the video of the outgoing
        // record, and mediaInfo still holds the old value while it runs.
        if (oldMediaRecord != null && newMediaRecord != null &&
            oldMediaRecord.contentId != newMediaRecord.contentId
        ) {
            playerRepository?.toVideoId(oldMediaRecord)?.let { updateSubtitles(it) }
        }
        mediaInfo = newInfo
    }
}
