/*
 * Base view model for search. Each non-empty query is stored by the subclass through applyQuery,
 * then pushed into a subject that feeds one RxJava pipeline. The handler objects in this package
 * receive this presenter and write searchState and items back onto it. Subscriptions are held in
 * disposables until onCleared.
 */
package search

import analytics.AnalyticsEvent
import androidx.lifecycle.MutableLiveData
import app.animation.SchedulerProvider
import app.carousel.CarouselSection
import app.carousel.HeroCarouselSection
import app.content3.ContentRepository
import app.metadata.MetadataProvider
import app.onboarding.ContentCallbacks
import app.onboarding.ProfileCallbacks
import app.quality.QualityProvider
import app.result.BaseDetailViewModel
import app.analytics2.AnalyticsManager
import profile.query.ProfileQueryApi
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

abstract class SearchPresenter(
    val repository: ContentRepository,
    val qualityOptionsRepository: QualityProvider,
    val metadataRepository: MetadataProvider,
    val schedulers: SchedulerProvider,
    contentNavigation: ProfileCallbacks,
    videoNavigation: ContentCallbacks,
    analyticsManager: AnalyticsManager,
    watchlistRepository: ProfileQueryApi
) : BaseDetailViewModel(
    repository,
    watchlistRepository,
    contentNavigation,
    videoNavigation,
    analyticsManager
) {

    val searchState = MutableLiveData<SearchState<List<CarouselSection>>>()

    var items = listOf<HeroCarouselSection>()

    abstract val searchQuery: String

    protected val disposables = CompositeDisposable()

    abstract fun applyQuery(query: String)

    private var querySubject = BehaviorSubject.create<String>()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * A call that rebuilds the pipeline must run on the main thread, since SubscribeStartHandler
     * then calls LiveData setValue on the calling thread.
     */
    fun onQueryChanged(queryString: String) {
        if (queryString.isEmpty()) {
            // Completing ends the pipeline, so the next non-empty query sees hasComplete and
            // rebuilds it.
            querySubject.onComplete()
        } else {
            // A finished or unobserved subject is replaced and the search pipeline rebuilt
            if (querySubject.hasComplete()
                || !querySubject.hasObservers()
                || querySubject.hasThrowable()
            ) {
                // The first non-empty query lands here, since a fresh subject has no observers.
                // After a search error the subscription ends, so the next query also rebuilds.
                querySubject = BehaviorSubject.create()

                val sharedQualityOptions = qualityOptionsRepository.quality.toObservable().share()
                val sharedMetadata = metadataRepository.metadata.toObservable().share()
                // The latest query passes after 300 ms of quiet, and only if it differs from the
                // last one passed. switchMap drops an in-flight search for a newer query.
                disposables.add(
                    querySubject.debounce(300, TimeUnit.MILLISECONDS, schedulers.computation2())
                        .distinctUntilChanged()
                        .filter(QueryLengthFilter)
                        .switchMap(SearchQueryMapper(this))
                        .flatMap(ZipContentWithMetadata(sharedQualityOptions, sharedMetadata))
                        .subscribeOn(schedulers.io2())
                        .observeOn(schedulers.main())
                        .doOnSubscribe(SubscribeStartHandler(this))
                        .subscribe(SearchResultHandler(this), SearchErrorHandler(this))
                )
            }
            // applyQuery must run first, because the value emitted next is searchQuery, not
            // queryString.
            applyQuery(queryString.trim())
            querySubject.run { onNext(searchQuery) }
        }
    }

    companion object {
        fun handleErrorStatus(presenter: SearchPresenter, code: Int) {
            // Only 404 is tracked, as a no-result event, and shows Empty. Any other code,
            // including -1, shows Error.
            if (code == 404) {
                presenter.analyticsManager.trackAction(
                    AnalyticsEvent.SearchTrackingEvent.SearchResultsEvent(
                        "no-result",
                        presenter.searchQuery,
                        ""
                    )
                )
                presenter.searchState.setValue(SearchState.Empty)
            } else {
                presenter.searchState.setValue(SearchState.Error)
            }
        }
    }
}
