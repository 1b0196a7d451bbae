/*
 * Builds a CastManager through a Dagger factory. The CastManager combines the config's context and
 * interceptor with instances taken from three injected providers. Nothing is built when the
 * provider is constructed. Each get() call asks every provider for its instance and returns a new
 * CastManager.
 */
package app.playback2

import app.cast3.CastManager
import app.cast3.CastMessageRelay
import app.controllers.Target
import dagger.internal.Provider as InstanceProvider
import dagger.internal.Factory as Provider
import javax.inject.Provider as ProviderRef
import app.rx.CastSessionController

/**
 * -------------------------------------------------------
 * Playback Provider
 * -------------------------------------------------------
 */
class PlaybackProvider(
    private val config: PlaybackConfig,
    mediaMessageInterceptorProvider: InstanceProvider<CastMessageRelay>,
    diagnosticsProvider: InstanceProvider<CastSessionController?>,
    eventLoggerProvider: InstanceProvider<Target?>
) : Provider<Any> {

    /**
     * The dagger.internal providers are stored under the javax.inject Provider type. Their get()
     * calls are deferred until PlaybackProvider.get runs.
     */
    private val mediaMessageInterceptorProvider: ProviderRef<CastMessageRelay> = mediaMessageInterceptorProvider
    private val diagnosticsProvider: ProviderRef<CastSessionController?> = diagnosticsProvider
    private val eventLoggerProvider: ProviderRef<Target?> = eventLoggerProvider

    /**
     * The declared type is Any, so callers must cast the result to CastManager. The diagnostics
     * and event logger providers may yield null.
     */
    override fun get(): Any =
        CastManager(
            config.context,
            config.interceptor,
            mediaMessageInterceptorProvider.get(),
            diagnosticsProvider.get(),
            eventLoggerProvider.get()
        )
}
