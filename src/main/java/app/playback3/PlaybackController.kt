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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.api.PlayerSessionService
import au.com.velsarex.network.model.PlayerEventRequestBody
import au.com.velsarex.network.model.Progress
import au.com.velsarex.network.model.VODPosition
import timber.log.Timber
import java.time.Instant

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
    private val contentMetadataUseCase: ContentMetadataUseCase,
    private val playerSessionService: PlayerSessionService
) : Session {

    /**
     * Metadata, credentials, the video's content panel, the up-next countdown (none) and the ads
     * info (no advertising id: tracking limited) are combined by PlaybackTupleFactory, then requested by PlaybackSourceMapper.
     * The model is delivered on the main thread, where its handler reads the player's position.
     */
    override fun build(videoId: VideoId): Single<PlaybackModel> =
        Single.zip(
            metadataRepository.metadata,
            authProvider.getCredentials(),
            contentMetadataUseCase.loadVideoMetadata(videoId as FlashVideoId, profileRepository.getProfileId()),
            Single.just(0),
            Single.just(PersonalisedAdsInfo()),
            PlaybackTupleFactory::invoke
        ).flatMap(PlaybackSourceMapper(this, videoId)::invoke).observeOn(AndroidSchedulers.mainThread())

    override fun isEnabled(): Boolean = true

    override fun reset() = Unit

    /** No retry windows: 0 is outside every elapsed range the player checks. */
    override fun getSize(): Int = 0

    override fun getCount(): Int = 0

    override fun getMetrics(): ExoplayerSettingConfig = ExoplayerSettingConfig()

    /**
     * Each tracked player event goes to the address the play answer gave, as its body named for the
     * event (EventNameMappings) with the event's count and position; events with no name are not
     * sent, and a failed send is only logged.
     */
    override fun apply(playbackModel: PlaybackModel, playbackState: PlaybackState) {
        val request = (playbackModel.currentVideo.metadata as? FlashVideoMetadataModel)?.playerEventParams ?: return
        val uri = request.uri ?: return
        val name = EventNameMappings.playbackEventNames[playbackState.type]
            ?: EventNameMappings.playerStateNames[playbackState.state] ?: return
        val body = request.body ?: PlayerEventRequestBody()
        val unit = playbackState.timeUnit
        val progress = body.progress.let {
            Progress(it?.assetId, it?.categoryId, it?.title, it?.assetType, it?.playbackType, playbackState.counter,
                VODPosition(unit.toSeconds(playbackState.position.toLong()).toString(), unit.toSeconds(playbackState.duration.toLong()).toFloat()))
        }
        val event = body.copy(eventName = name, progress = progress, timestamp = Instant.now().toString())
        playerSessionService.postPlayerEvent(uri, profileRepository.getProfileId() ?: "", event)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Timber.w(it, "Player event %s not sent", name) })
    }

    override fun resolve(playbackModel: PlaybackModel, playbackState: PlaybackState): Completable = Completable.complete()

    /** The player error type's error when it is a specific one, otherwise the content's. */
    override fun handleError(eventType: ContentErrorType, fault: PlayerErrorType, e: Throwable): PlayerError =
        if (fault == PlayerErrorType.GENERIC || fault == PlayerErrorType.PLAYBACK_GENERIC) eventType.getError() else fault.getError()
}
