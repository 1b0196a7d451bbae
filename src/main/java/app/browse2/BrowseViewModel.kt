/*
 * Drives a browse screen by chaining the display quality, the metadata and the content listing
 * into a UiModel that it publishes through uiState. The chosen destination is stored in the
 * SavedStateHandle and wins over later arguments until onCleared removes it. A second, one-shot
 * subscription to the same chain sends the page analytics once the first model arrives.
 * updateWatchlist rewrites the current successful model, and scrollToTop is shared with
 * ContentMapper, which copies it into the model and then resets it.
 */
package app.browse2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.MutableLiveData
import app.analytics2.AnalyticsManager
import app.carousel.CarouselSection
import app.carousel.HeroCarouselSection
import app.carousel.NavMenuCarouselSectionUiModel.NavMenuTile
import app.carousel5.WatchlistClickEvent
import app.content3.ContentRepository
import app.metadata.MetadataProvider
import app.navigation.ContentNavigationDestination
import app.onboarding.ContentCallbacks
import app.onboarding.OnboardingView
import app.onboarding.ProfileCallbacks
import app.quality.DisplayType
import app.quality.QualityProvider
import app.result.BaseDetailViewModel
import app.result.Result2
import au.com.velsarex.domain.metadata.MetadataModel
import io.reactivex.disposables.Disposable
import logging.Logger2
import profile.query.ProfileQueryApi
import io.reactivex.Observable

open class BrowseViewModel(
        val savedStateHandle: SavedStateHandle,
        analyticsManager: AnalyticsManager,
        contentRepository: ContentRepository,
        contentNavigation: ProfileCallbacks,
        val mainNavigation: OnboardingView,
        videoNavigation: ContentCallbacks,
        private val metadataRepository: MetadataProvider,
        private val qualityOptionsRepository: QualityProvider,
        watchlistRepository: ProfileQueryApi
) : BaseDetailViewModel(
        contentRepository,
        watchlistRepository,
        contentNavigation,
        videoNavigation,
        analyticsManager
) {

    /**
     * The screen draws this snapshot; selectedGenreIndex points into genreHeaderItems, and
     * scrollToTop is true only for the first model built after a reload.
     */
    data class UiModel(
            val navBarTitle: String,
            val selectedGenreIndex: Int,
            val genreHeaderItems: List<NavMenuTile>,
            val contentItems: List<CarouselSection>,
            val scrollToTop:Boolean

    )

    /**
     * Holds Empty while a load starts, Success with the latest model, or Loading after an error
     * from the chain.
     */
    val uiState: MutableLiveData<Result2<UiModel>> =
            MutableLiveData()

    /**
     * This subscription sends analytics for the first model; each load replaces it.
     */
    private var navigationDisposable: Disposable? =
            null

    /**
     * The previous subscription is disposed before each load, so an older chain stops writing to
     * uiState.
     */
    private var contentDisposable: Disposable? =
            null

    /**
     * Set from the reload flag and cleared by ContentMapper once it has copied the value into a
     * model.
     */
    var scrollToTop = false

    /**
     * Stops both subscriptions and drops the saved destination from the handle.
     */
    override fun onCleared() {
        contentDisposable?.dispose()
        contentDisposable = null
        navigationDisposable?.dispose()
        navigationDisposable = null
        savedStateHandle.set(
                KEY_SAVED_DESTINATION,
                null
        )
        super.onCleared()
    }

    /**
     * Does nothing unless the current state is Success. Otherwise, inside HeroCarouselSection
     * carousels only, it replaces each tile whose id equals the event's sourceId with its toggled
     * copy, then republishes the model with every other field kept.
     */
    override fun updateWatchlist(clickEvent: WatchlistClickEvent) {
        val uiModel = uiState.value as? Result2.Success<UiModel>
                ?: return

        val updatedSections = uiModel.data.contentItems.map { carousel ->
            if (carousel is HeroCarouselSection) {
                carousel.copy(
                        items = carousel.items.map { tile ->
                            if (tile.id == clickEvent.sourceId) {
                                tile.toggleWatchlist(clickEvent)
                            } else {
                                tile
                            }
                        }
                )
            } else {
                carousel
            }
        }

        // Uses setValue rather than postValue, so this must run on the main thread.
        uiState.setValue(
                Result2.Success(
                        uiModel.data.copy(
                                contentItems = updatedSections
                        )
                )
        )
    }

    /**
     * Example: a first call with destination A stores A, and a later call with B still loads A
     * because the saved value wins over the argument.
     */
    fun loadContent(
            destination: ContentNavigationDestination,
            reload: Boolean
    ) {
        val selectedCategory =
                savedStateHandle.get<ContentNavigationDestination>(
                        KEY_SAVED_DESTINATION
                ) as ContentNavigationDestination? ?: destination

        savedStateHandle.set(
                KEY_SAVED_DESTINATION,
                selectedCategory
        )

        val qualityOptions = qualityOptionsRepository.getQuality().toObservable()

        val metadataListing = metadataRepository.getMetadata().toObservable()

        scrollToTop = reload

        // Each quality value subscribes to the metadata stream, and each metadata value starts a
        // content load mapped by ContentMapper, so any new upstream emission yields a new model.
        val contentList = qualityOptions.flatMap(
                QualityOptionsMapper(
                        metadataListing,
                        this,
                        selectedCategory
                )
        )

        contentDisposable?.dispose()
        contentDisposable = contentList
                .doOnSubscribe(
                        FunctionConsumer { uiState.setValue(Result2.Empty) }
                )
                .subscribe(
                        LoadingConsumer<UiModel>({ model: UiModel -> uiState.setValue(Result2.Success(model)) }, 0),
                        CallbackConsumer {
                            Logger2.log(it)
                            uiState.setValue(Result2.Loading)
                        })

        navigationDisposable?.dispose()
        // Subscribes to the chain a second time and stops after the first model; ContentMapper has
        // set pageJson during that mapping before the value arrives here.
        navigationDisposable = contentList.take(1)
                .subscribe(
                        ValueConsumer {
                            analyticsManager.sendEvent(pageJson)
                        },
                        TerminalConsumer(ErrorLogger::invoke)
                )
    }


    private class QualityOptionsMapper(
            private val metadata: Observable<MetadataModel>,
            private val viewModel: BrowseViewModel,
            private val fallback: ContentNavigationDestination
    ) : (DisplayType) -> Observable<UiModel> {

        override fun invoke(qualityOptionsType: DisplayType): Observable<UiModel> {
            return metadata.flatMap(
                    MetadataMapper(
                            viewModel,
                            fallback,
                            qualityOptionsType
                    )
            )
        }
    }

    private object ErrorLogger : (Throwable) -> Unit {

        override fun invoke(error: Throwable) {
            Logger2.log(error)
        }
    }

    companion object {
        private const val KEY_SAVED_DESTINATION = "key_saved_destination"
    }
}
