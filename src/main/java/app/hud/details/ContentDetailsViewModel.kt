package app.hud.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.profile.ProfileRepository
import profile.query.ProfileQueryApi
import app.metadata.MetadataProvider
import app.quality.QualityProvider
import app.contentpanel.ContentMetadataUseCase
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.rxkotlin.Singles
import app.content3.ContentPanelModel
import app.playback3.FlashVideoId
import app.quality.DisplayType
import au.com.velsarex.domain.metadata.MetadataModel

/**
 * Content details ViewModel.
 */
class ContentDetailsViewModel(
    val contentDetailsRepository: ContentMetadataUseCase,
    val profileRepository: ProfileRepository,
    val watchlistRepository: ProfileQueryApi,
    val qualityOptionsRepository: QualityProvider,
    val metadataRepository: MetadataProvider
) : ViewModel() {

    var query: String = ""
    var playbackDisposable: ConsumerSingleObserver<*>? = null
    var metadataDisposable: CallbackCompletableObserver? = null

    /**
     * Single state observers read; ContentDetailsStateUpdate replaces it with a fresh success
     * value.
     */
    val state: MutableLiveData<HudState<HudDetailsUiModel>> = MutableLiveData()

    /**
     * Loads the HUD details of the video: its content panel for the current profile, the display
     * quality and the metadata, combined by HudInputCombiner and handed to HudDetailsHandler. The
     * state is loading while the request runs and empty when it fails; a new call disposes the
     * request still running.
     */
    fun reloadShowMetadata(videoId: FlashVideoId) {
        playbackDisposable?.let { DisposableHelper.dispose(it) }
        val observer = ConsumerSingleObserver<Triple<ContentPanelModel.Content, DisplayType, MetadataModel>>(
            Function1Consumer(HudDetailsHandler(this)),
            Function1Consumer(ErrorStateHandler(this)),
        )
        playbackDisposable = observer
        Singles.zip(
            contentDetailsRepository.loadVideoMetadata(videoId, profileRepository.getProfileId()),
            qualityOptionsRepository.quality,
            metadataRepository.metadata,
            HudInputCombiner,
        ).doOnSubscribe(Function1Consumer(ShowLoadingHandler(this))).subscribe(observer)
    }

    /**
     * Releases both held disposables when the ViewModel is cleared. Each field is nulled
     * afterwards, so a repeat call disposes nothing twice.
     */
    override fun onCleared() {
        metadataDisposable?.let { DisposableHelper.dispose(it) }
        metadataDisposable = null
        playbackDisposable?.let { DisposableHelper.dispose(it) }
        playbackDisposable = null
    }
}
