package app.hud.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.profile.ProfileRepository
import profile.query.ProfileQueryApi
import app.metadata.MetadataProvider
import app.quality.QualityProvider
import app.contentpanel.ContentMetadataUseCase
import io.reactivex.internal.disposables.DisposableHelper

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
    var playbackDisposable: io.reactivex.internal.observers.ConsumerSingleObserver<*>? = null
    var metadataDisposable: io.reactivex.internal.observers.CallbackCompletableObserver? = null

    /**
     * Single state observers read; ContentDetailsStateUpdate replaces it with a fresh success
     * value.
     */
    val state: MutableLiveData<HudState<HudDetailsUiModel>> = MutableLiveData()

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
