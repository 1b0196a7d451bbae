/*
 * Builds a PlayerBuilder from injected providers. Each call to get resolves every provider, then
 * creates a builder. A few repositories fill several roles on it, and the multi-view repository is
 * attached only when the remote config flag allows it.
 */
package app.di5

import app.playback3.PlaybackRepository
import app.playback3.PlayerContentRepository
import app.playback3.PlayerMultiRepository
import app.playback3.PlayerSettingsRepository
import app.playback3.StillWatchingRepository
import app.playback4.PlayerBuilder
import np.BindingProvider
import np.Provider
import analytics.youbora.PlayerAnalyticsManager
import analytics.youbora.YouboraManager
import tq.ProviderRef
import yn.RemoteConfig

/**
 * The constructor takes BindingProvider values and keeps them as ProviderRef fields.
 */
class PlayerViewModelProvider(
    module: PlayerModule,
    playbackRepositoryProvider: BindingProvider<PlaybackRepository>,
    playerSettingsRepositoryProvider: BindingProvider<PlayerSettingsRepository>,
    playerContentRepositoryProvider: BindingProvider<PlayerContentRepository>,
    stillWatchingRepositoryProvider: BindingProvider<StillWatchingRepository>,
    playerAnalyticsManagerProvider: BindingProvider<PlayerAnalyticsManager>,
    playerMultiRepositoryProvider: BindingProvider<PlayerMultiRepository>,
    youboraManagerProvider: BindingProvider<YouboraManager>,
    configProvider: BindingProvider<RemoteConfig>
) : Provider<PlayerBuilder> {
    /**
     * The fields are public JVM fields; each provider is resolved inside get, not when this object
     * is built.
     */
    @JvmField
    val module: PlayerModule = module

    @JvmField
    val playbackRepositoryProvider: ProviderRef<PlaybackRepository> = playbackRepositoryProvider

    @JvmField
    val playerSettingsRepositoryProvider: ProviderRef<PlayerSettingsRepository> = playerSettingsRepositoryProvider

    @JvmField
    val playerContentRepositoryProvider: ProviderRef<PlayerContentRepository> = playerContentRepositoryProvider

    @JvmField
    val stillWatchingRepositoryProvider: ProviderRef<StillWatchingRepository> = stillWatchingRepositoryProvider

    @JvmField
    val playerAnalyticsManagerProvider: ProviderRef<PlayerAnalyticsManager> = playerAnalyticsManagerProvider

    @JvmField
    val playerMultiRepositoryProvider: ProviderRef<PlayerMultiRepository> = playerMultiRepositoryProvider

    @JvmField
    val youboraManagerProvider: ProviderRef<YouboraManager> = youboraManagerProvider

    @JvmField
    val configProvider: ProviderRef<RemoteConfig> = configProvider

    /**
     * Every call constructs a new PlayerBuilder.
     */
    override fun get(): PlayerBuilder {
        val playbackRepository = playbackRepositoryProvider.get()
        val playerSettingsRepository = playerSettingsRepositoryProvider.get()
        val playerContentRepository = playerContentRepositoryProvider.get()
        val stillWatchingRepository = stillWatchingRepositoryProvider.get()
        val playerAnalyticsManager = playerAnalyticsManagerProvider.get()
        // Resolved even when multi view is off, in which case the value goes unused.
        val playerMultiRepository = playerMultiRepositoryProvider.get()
        val youboraManager = youboraManagerProvider.get()
        // Looks up the isMultiEnabled flag below.
        val config = configProvider.get()

        // The playback repository is passed to the constructor and also set as playbackRepository,
        // castRepository and sessionRepository.
        val builder = PlayerBuilder(playbackRepository)
        builder.playerContentRepository = playerContentRepository
        builder.playbackRepository = playbackRepository
        // One settings repository serves the general, track, quality and caption settings roles.
        builder.settingsRepository = playerSettingsRepository
        builder.trackSettingsRepository = playerSettingsRepository
        builder.qualitySettingsRepository = playerSettingsRepository
        builder.captionSettingsRepository = playerSettingsRepository
        // The content repository also serves as the channel repository.
        builder.channelRepository = playerContentRepository
        builder.contentRepository = playerContentRepository
        builder.castRepository = playbackRepository
        builder.youboraManager = youboraManager
        // The analytics manager is set as the analytics repository.
        builder.analyticsRepository = playerAnalyticsManager
        builder.stillWatchingRepository = stillWatchingRepository
        builder.sessionRepository = playbackRepository
        // The multi view repository is only attached when the feature is switched on in the config
        builder.multiRepository = if (!config.getBoolean("isMultiEnabled")) null else playerMultiRepository
        // The returned builder has every listed role set; multiRepository may be null.
        return builder
    }
}
