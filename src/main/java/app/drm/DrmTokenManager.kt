package app.drm

import disposables.CompositeDisposable
import exoplayer.DefaultDrmSessionManager
import exoplayer.HttpMediaDrmCallback
import java.util.concurrent.TimeUnit
import app.player4.PlayerFacade
import rx.Observable
import rx.Scheduler
import rxandroid.AndroidSchedulers

class DrmTokenManager(
    val player: PlayerFacade,
    val tokenSource: DrmCallbacks?
) {
    var licenseRequest: HttpMediaDrmCallback? = null
    private val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
    private val subscriptions = CompositeDisposable()
    var drmSession: DefaultDrmSessionManager? = null
    private val errorListener = SessionErrorListener(this)

    init {
        // Registered at construction so session manager errors reach SessionErrorListener.
        player.exoPlayer.addAnalyticsListener(errorListener)
    }

    fun startTokenRefresh() {
        // Ticks every 15 seconds on the main thread. Each call adds another timer, and errors are
        // ignored.
        subscriptions.add(Observable.interval(15000L, TimeUnit.MILLISECONDS)
            .observeOn(mainScheduler)
            .subscribeOn(mainScheduler)
            .subscribe({
                // Every tick calls onSessionEnd.
                tokenSource?.onSessionEnd()
            }, { })
        )
    }
}
