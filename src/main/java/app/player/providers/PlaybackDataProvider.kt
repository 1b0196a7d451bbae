/*
 * Factory that builds a new PlaybackErrorMapper on every get. Its three inputs are a Session, a
 * ResultFetcher and a DrmTokenProvider, each pulled from its own injected provider. All three are
 * resolved at call time, not at construction, so each mapper gets whatever instances the providers
 * return then.
 */
package app.player.providers

import android.support.v4.media.b_2
import app.controllers.ResultFetcher
import app.controllers.Session
import app.drm.DrmTokenProvider
import di.DependencyProvider
import di.Provider
import inject.ProviderRef
import player.error.PlaybackErrorMapper

class PlaybackDataProvider(
    @JvmField val featureGate: b_2,
    playbackRepositoryProvider: DependencyProvider<Session>,
    keyRepositoryProvider: DependencyProvider<ResultFetcher>,
    eventRepositoryProvider: DependencyProvider<DrmTokenProvider>
) : Provider<Any?> {

    @JvmField
    val playbackRepositoryProvider: ProviderRef<Session> = playbackRepositoryProvider

    @JvmField
    val keyRepositoryProvider: ProviderRef<ResultFetcher> = keyRepositoryProvider

    @JvmField
    val eventRepositoryProvider: ProviderRef<DrmTokenProvider> = eventRepositoryProvider

    override fun get(): Any? {
        val playbackRepository = playbackRepositoryProvider.get()
        val keyRepository = keyRepositoryProvider.get()
        val eventRepository = eventRepositoryProvider.get()
        // The arguments follow the mapper's constructor order: the session, then the result
        // fetcher, then the DRM token provider.
        return PlaybackErrorMapper(
            playbackRepository,
            keyRepository,
            eventRepository
        )
    }
}
