/*
 * Loads content panels through a remote source, keeps the latest list in a PanelCache and streams
 * it to callers. Each network load builds a URL from urlProvider plus an optional suffix, fetches
 * the panel list and replaces the cache with it. Panels flagged shouldRefreshData are then
 * resolved one by one through fetchPanel. refresh pushes an id into a shared subject; reloadStream
 * re-resolves that cached panel, writes it back and emits the whole cached list into the
 * fetchContent and loadContent streams.
 */
package app.content3

import app.animation.SchedulerProvider
import app.rx.toMaybe
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.operators.flowable.FlowableElementAtSingle
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.SingleZipIterable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

internal class ContentRepositoryImpl(
    private val contentRemoteSource: RemoteSource,
    private val profileProvider: ProfileProvider,
    private val cache: PanelCache,
    private val schedulers: SchedulerProvider,
    private val urlProvider: Single<String>,
) : ContentRepository {
    /**
     * Shared by every stream from fetchContent and loadContent; being a PublishSubject, it does
     * not replay ids pushed before a stream subscribes.
     */
    private val reloadSubject: PublishSubject<String> = PublishSubject.create<String>()

    override fun refresh(id: String) {
        reloadSubject.onNext(id)
    }

    override fun fetchContent(
        suffix: String?,
        queryMap: Map<String, String>,
        pageLimit: Int?,
    ): Observable<List<ContentPanelModel>> {
        // Runs when fetchContent is called, not on subscription, so the cache is emptied even if
        // the stream is never subscribed.
        cache.clear()

        // The fetched list is fanned out into one Single per panel and zipped back in the original
        // order; an empty list is answered directly instead of being zipped.
        return SingleFlatMap<List<ContentPanelModel>, List<ContentPanelModel>>(
            loadContentFromNetwork(suffix, queryMap, pageLimit),
            Function<List<ContentPanelModel>, Single<List<ContentPanelModel>>> { panels ->
                if (panels.isEmpty()) Single.just(emptyList<ContentPanelModel>()) else SingleZipIterable<ContentPanelModel, List<ContentPanelModel>>(
                    panels.map {
                        // A failed panel request falls back to the unresolved panel inside
                        // resolvePanel, so it does not fail the whole zip.
                        if (it.shouldRefreshData) resolvePanel(it) else Single.just(it)
                    },
                    ArrayPanelFilter(),
                )
            },
        ).toObservable()
            .mergeWith(reloadStream())
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
    }

    override fun pollContent(
        suffix: String?,
        queryMap: Map<String, String>,
        delay: Long,
        pageLimit: Int?,
        maxRetries: Int,
        timeUnit: TimeUnit,
    ): Observable<List<ContentPanelModel>> {
        // The same Single is resubscribed on every poll, so each cycle subscribes urlProvider and
        // the remote fetch again and replaces the cache.
        val pageLoader = loadContentFromNetwork(suffix, queryMap, pageLimit)

        // repeatWhen waits delay after each successful completion before fetching again; retryWhen
        // pairs each error with a number from 1 to maxRetries and waits delay before retrying, and
        // once that range is used up the handler completes and the stream ends without an error.
        // The count is not reset by successful polls.
        val poller = pageLoader.toObservable()
            .repeatWhen { completed -> completed.delay(delay, timeUnit, schedulers.computation()) }
            .retryWhen { errors ->
                errors.zipWith(
                    Observable.range(1, maxRetries),
                    RetryCountSelector(),
                ).flatMap {
                    Observable.timer(delay, timeUnit, schedulers.computation())
                }
            }
            .flatMap { panels ->
                if (panels.isEmpty()) Observable.just(emptyList<ContentPanelModel>()) else SingleZipIterable<ContentPanelModel, List<ContentPanelModel>>(
                    panels.map {
                        // Lists are compared by element equality downstream, so a poll whose
                        // resolved list equals the previous one emits nothing.
                        if (it.shouldRefreshData) resolvePanel(it) else Single.just(it)
                    },
                    ArrayPanelFilter(),
                ).toObservable()
            }
            .distinctUntilChanged()

        // The zero-length timer means the poller is subscribed on the computation scheduler, with
        // no initial wait.
        return Observable.timer(0L, timeUnit, schedulers.computation()).flatMap { poller }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
    }

    override fun loadContent(
        suffix: String?,
        queryMap: Map<String, String>,
        refresh: Boolean,
        pageLimit: Int?,
    ): Observable<List<ContentPanelModel>> {
        // With refresh false the cache survives, so a stored list is emitted without a network
        // call.
        if (refresh) {
            cache.clear()
        }

        // Maybe.concat subscribes sources in order and taking element 0 stops after the first
        // value, so the network is queried only if the cache Maybe completes empty.
        return FlowableElementAtSingle<List<ContentPanelModel>>(
            Maybe.concat(
                cache.get().toMaybe(),
                loadContentFromNetwork(suffix, queryMap, pageLimit).toMaybe(),
            ), 0L, null,
        ).toObservable()
            .mergeWith(reloadStream())
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
    }

    private fun loadContentFromNetwork(
        suffix: String?,
        queryMap: Map<String, String>,
        pageLimit: Int?,
    ): Single<List<ContentPanelModel>> {
        val urls = SingleMap<String, String>(
            urlProvider,
            Function<String, String> { url -> (if (suffix.isNullOrEmpty()) null else "$url/$suffix") ?: url },
        )
        val panels = SingleFlatMap<String, List<ContentPanelModel>>(
            urls,
            Function<String, Single<List<ContentPanelModel>>> { url ->
                contentRemoteSource.fetchPanels(url, queryMap, pageLimit)
            },
        )
        // Every successful fetch replaces the whole cache, so refresh ids resolve against the
        // latest loaded list.
        return SingleDoOnSuccess<List<ContentPanelModel>>(
            panels,
            Consumer<List<ContentPanelModel>> {
                cache.put(it)
            },
        )
    }

    /**
     * Success copies the fetched panel with shouldRefreshData false, so reloadStream filters out
     * later refresh ids for it; on failure the original, still flagged, is returned.
     */
    internal fun resolvePanel(panel: ContentPanelModel): Single<ContentPanelModel> {
        // The profile id is passed only for personalised panels with a non-blank id; otherwise
        // fetchPanel receives null.
        val profileId = profileProvider.getProfileId().takeUnless { !panel.personalised || it.isBlank() }

        return if (!panel.shouldRefreshData) {
            Single.just(panel)
        } else {
            // Fall back to the original panel when the request fails
            SingleOnErrorReturn<ContentPanelModel>(
                SingleMap<ContentPanelModel, ContentPanelModel>(
                    contentRemoteSource.fetchPanel(panel.link, profileId),
                    Function<ContentPanelModel, ContentPanelModel> { it.copy(shouldRefreshData = false) },
                ),
                Function<Throwable, ContentPanelModel> { panel },
                null,
            )
        }
    }

    private fun reloadStream(): Observable<List<ContentPanelModel>> {
        return reloadSubject.hide().flatMapMaybe { cache.byId?.get(it).toMaybe() }
            .filter { it.shouldRefreshData }
            .flatMapSingle {
                resolvePanel(it)
            }
            .flatMapMaybe { panel ->
                cache.byId?.put(panel.id, panel)
                // Emits the list rebuilt from the cached keys, so callers receive the whole page
                // with the updated panel in its original position.
                cache.get().toMaybe()
            }
    }
}
