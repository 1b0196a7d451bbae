/*
 * Holds the license callback and session manager for a player, registers a listener for DRM
 * session errors at construction, and periodically signals the token source.
 */
package app.drm

import io.reactivex.disposables.CompositeDisposable
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import java.util.concurrent.TimeUnit
import app.player4.PlayerFacade
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

class DrmTokenManager(
    val player: PlayerFacade,
    val tokenSource: DrmCallbacks?
) {
    var licenseRequest: HttpMediaDrmCallback? = null
    private val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
    val subscriptions = CompositeDisposable()
    var drmSession: DefaultDrmSessionManager? = null
    private val errorListener = SessionErrorListener(this)

    init {
        player.addAnalyticsListener(errorListener)
    }

    fun startTokenRefresh() {
        // Ticks every 15 seconds, delivering to the main thread and calling onSessionEnd; errors
        // are ignored until subscriptions is disposed.
        subscriptions.add(Observable.interval(15000L, TimeUnit.MILLISECONDS)
            .observeOn(mainScheduler)
            .subscribeOn(mainScheduler)
            .subscribe({
                tokenSource?.onSessionEnd()
            }, { })
        )
    }
}
