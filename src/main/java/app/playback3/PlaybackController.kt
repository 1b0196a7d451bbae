package app.playback3

import android.content.Context
import app.auth2.AuthSessionManager
import app.browse.model.ContentErrorType
import app.browse.model.PlaybackModel
import app.browse.model.PlaybackState
import app.browse.model.PlayerErrorType
import app.browse.model.VideoId
import app.contentpanel.ContentMetadataUseCase
import app.controllers.Session
import app.device.DeviceInfo
import app.error.PlayerError
import app.metadata.MetadataProvider
import app.playerconfig.ExoplayerSettingConfig
import app.profile.ProfileRepository
import ads.PersonalisedAdsInfo
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The player's playback repository: build asks the play API for a video, through the CDN
 * selection, and maps the result to a PlaybackModel (PlaybackSourceMapper, PlaybackModelMapper).
 */
class PlaybackController(
    val context: Context,
    val profileRepository: ProfileRepository,
    val playRequestRepository: PlaybackDataSource,
    val deviceInfo: DeviceInfo,
    private val metadataRepository: MetadataProvider,
    private val authProvider: AuthSessionManager,
    private val contentMetadataUseCase: ContentMetadataUseCase
) : Session {

    /**
     * Metadata, credentials, the video's content panel, the up-next countdown (none) and the ads
     * info (no advertising id: tracking limited) are combined by PlaybackTupleFactory, then requested by PlaybackSourceMapper.
     */
    override fun build(videoId: VideoId): Single<PlaybackModel> =
        Single.zip(
            metadataRepository.metadata,
            authProvider.getCredentials(),
            contentMetadataUseCase.loadVideoMetadata(videoId as FlashVideoId, profileRepository.getProfileId()),
            Single.just(0),
            Single.just(PersonalisedAdsInfo()),
            PlaybackTupleFactory::invoke
        ).flatMap(PlaybackSourceMapper(this, videoId)::invoke)

    override fun isEnabled(): Boolean = true

    override fun reset() = Unit

    /** No retry windows: 0 is outside every elapsed range the player checks. */
    override fun getSize(): Int = 0

    override fun getCount(): Int = 0

    override fun getMetrics(): ExoplayerSettingConfig = ExoplayerSettingConfig()

    override fun apply(playbackModel: PlaybackModel, playbackState: PlaybackState) = Unit

    override fun resolve(playbackModel: PlaybackModel, playbackState: PlaybackState): Completable = Completable.complete()

    /** The player error type's error when it is a specific one, otherwise the content's. */
    override fun handleError(eventType: ContentErrorType, fault: PlayerErrorType, e: Throwable): PlayerError =
        if (fault == PlayerErrorType.GENERIC || fault == PlayerErrorType.PLAYBACK_GENERIC) eventType.getError() else fault.getError()
}
