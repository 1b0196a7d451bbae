/*
 * Loads landing content for a detail screen by chaining quality, metadata and content requests,
 * and publishes the sections through contentState. reload marks current hero and standard sections
 * as needing a load, then requests quality options, then metadata, then the content stream, where
 * MetadataLoader and ContentMapper set the Empty and Success states. Watchlist clicks toggle
 * matching hero items inside the current success state. onCleared disposes the load, then the base
 * class's subscriptions.
 */
package app.result

import androidx.lifecycle.MutableLiveData
import app.analytics2.AnalyticsManager
import app.carousel.CarouselSection
import app.carousel.HeroCarouselSection
import app.carousel.DataState as LoadState
import app.carousel.StandardCarouselSectionUiModel
import app.carousel5.WatchlistClickEvent
import app.content3.ContentRepository
import app.metadata.MetadataProvider
import app.onboarding.ContentCallbacks
import app.onboarding.OnboardingView
import app.onboarding.ProfileCallbacks
import app.quality.DisplayType
import app.quality.QualityProvider
import profile.query.ProfileQueryApi
import io.reactivex.disposables.Disposable

open class DetailViewModel(
    contentRepository: ContentRepository,
    val qualityOptionsRepository: QualityProvider,
    val metadataRepository: MetadataProvider,
    watchlistRepository: ProfileQueryApi,
    contentNavigation: ProfileCallbacks,
    videoNavigation: ContentCallbacks,
    val mainNavigation: OnboardingView,
    analyticsManager: AnalyticsManager
) : BaseDetailViewModel(contentRepository, watchlistRepository, contentNavigation, videoNavigation, analyticsManager) {

    /**
     * Subscription to the current load chain; reload disposes it before starting a new one.
     */
    var loadDisposable: Disposable? = null
    /**
     * Empty while the content stream is being subscribed, Success once mapped, and Loading after a
     * load error.
     */
    val contentState = MutableLiveData<Result2<List<CarouselSection>>>()

    /**
     * Disposes the load before the base class clears its own subscriptions.
     */
    final override fun onCleared() {
        loadDisposable?.dispose()
        loadDisposable = null
        super.onCleared()
    }

    final override fun updateWatchlist(e: WatchlistClickEvent) {
        // Without a success state there is nothing to toggle, so the click leaves contentState
        // untouched.
        val state = contentState.getValue() as? Result2.Success ?: return
        val sections = state.data
        val updatedSections = ArrayList<CarouselSection>()
        for (section in sections) {
            val updated = if (section is HeroCarouselSection) {
                // Only hero items whose id equals the event's sourceId are toggled; every other
                // section is passed through as is.
                section.copy(items = section.items.map { if (it.id == e.sourceId) it.toggleWatchlist(e) else it })
            } else section
            updatedSections.add(updated)
        }
        contentState.setValue(Result2.Success(updatedSections))
    }

    fun reload() {
        // Resetting each section to REQUIRE_LOAD while keeping its items leaves the current
        // sections in place during the reload.
        if (contentState.getValue() is Result2.Success) {
            val state = contentState.getValue() as Result2.Success
            val sections = state.data
            val updatedSections = ArrayList<CarouselSection>()
            for (section in sections) {
                val updated = when (section) {
                    is HeroCarouselSection -> section.copy(dataState = LoadState.REQUIRE_LOAD)
                    is StandardCarouselSectionUiModel -> StandardCarouselSectionUiModel(
                        section.id, section.title, section.items, LoadState.REQUIRE_LOAD
                    )
                    else -> section
                }
                updatedSections.add(updated)
            }
            contentState.setValue(Result2.Success(updatedSections))
        }

        loadDisposable?.dispose()
        // Content source built with null as the second argument and 15 as the third; it is
        // subscribed only inside the metadata step.
        val source = ContentRepository.Defaults.loadWithDefaults(
            contentRepository,
            null,
            15
        )
        // Metadata is requested only after quality options arrive, and content only after
        // metadata, so a failure at any step reaches the error consumer.
        loadDisposable = qualityOptionsRepository.getQuality()
            .toObservable()
            .flatMap(FunctionWrapper { value ->
                val qualityOptionsType = value as DisplayType
                metadataRepository.getMetadata()
                    .toObservable()
                    .flatMap(FunctionWrapper(MetadataLoader(source, this, qualityOptionsType)))
            })
            .subscribe(
                UnitConsumer { },
                ErrorConsumer { err ->
                    timber.log.Timber.e(err as Throwable)
                    // A failed load sets Loading rather than a separate error state.
                    contentState.setValue(Result2.Loading)
                }
            )
    }
}
