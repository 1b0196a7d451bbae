package app.content3

import app.animation.SchedulerProvider
import extensions.toMaybe
import java.util.concurrent.TimeUnit

internal class ContentRepositoryImpl(
    private val contentRemoteSource: RemoteSource,
    private val profileProvider: ProfileProvider,
    private val cache: PanelCache,
    private val schedulers: SchedulerProvider,
    private val urlProvider: tp.t_2<String>,
) : ContentRepository {
    /**
     * Ids given to refresh() go to every reloadStream merged into a returned stream.
     */
    private val reloadSubject: sq.b_2<String> = sq.b_2.create<String>()

    override fun refresh(id: String) {
        reloadSubject.onNext(id)
    }

    override fun fetchContent(
        suffix: String?,
        queryMap: Map<String, String>,
        pageLimit: Int?,
    ): tp.l_2<List<ContentPanelModel>> {
        // Cleared first, so reloadStream only finds panels stored by this load.
        cache.clear()

        return hq.g_2<List<ContentPanelModel>, List<ContentPanelModel>>(
            loadContentFromNetwork(suffix, queryMap, pageLimit),
            xp.n_2<List<ContentPanelModel>, tp.t_2<List<ContentPanelModel>>> { panels ->
                hq.q_2<ContentPanelModel, List<ContentPanelModel>>(
                    panels.map {
                        // Only flagged panels are fetched again; the others pass through
                        // unchanged.
                        if (it.shouldRefreshData) resolvePanel(it) else tp.t_2.c(it)
                    },
                    ArrayPanelFilter(),
                )
            },
        ).h()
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
    ): tp.l_2<List<ContentPanelModel>> {
        val pageLoader = loadContentFromNetwork(suffix, queryMap, pageLimit)

        // Each completed load repeats after delay, and each failure is retried after the same
        // delay.
        val poller = pageLoader.h()
            .repeatWhen { completed -> completed.delay(delay, timeUnit, schedulers.computation()) }
            .retryWhen { errors ->
                errors.zipWith(
                    tp.l_2.range(1, maxRetries),
                    RetryCountSelector(),
                ).flatMap {
                    tp.l_2.timer(delay, timeUnit, schedulers.computation())
                }
            }
            .flatMap { panels ->
                hq.q_2<ContentPanelModel, List<ContentPanelModel>>(
                    panels.map {
                        if (it.shouldRefreshData) resolvePanel(it) else tp.t_2.c(it)
                    },
                    ArrayPanelFilter(),
                ).h()
            }
            .distinctUntilChanged()

        // A zero timer starts polling on the computation scheduler. distinctUntilChanged
        // suppresses lists equal to the last one emitted.
        return tp.l_2.timer(0L, timeUnit, schedulers.computation()).flatMap { poller }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
    }

    override fun loadContent(
        suffix: String?,
        queryMap: Map<String, String>,
        refresh: Boolean,
        pageLimit: Int?,
    ): tp.l_2<List<ContentPanelModel>> {
        // With refresh the cached list is dropped, so only the network result can supply a list.
        if (refresh) {
            cache.clear()
        }

        return dq.c_2<List<ContentPanelModel>>(
            tp.h_2.c(
                cache.get().toMaybe(),
                loadContentFromNetwork(suffix, queryMap, pageLimit).g(),
            ),
        ).h()
            .mergeWith(reloadStream())
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
    }

    private fun loadContentFromNetwork(
        suffix: String?,
        queryMap: Map<String, String>,
        pageLimit: Int?,
    ): tp.t_2<List<ContentPanelModel>> {
        // An empty or null suffix keeps the url; "base" with "home" gives "base/home".
        val urls = hq.k_2<String, String>(
            urlProvider,
            xp.n_2<String, String> { url -> (if (suffix.isNullOrEmpty()) null else "$url/$suffix") ?: url },
        )
        val panels = hq.g_2<String, List<ContentPanelModel>>(
            urls,
            xp.n_2<String, tp.t_2<List<ContentPanelModel>>> { url ->
                contentRemoteSource.fetchPanels(url, queryMap, pageLimit)
            },
        )
        return hq.e_2<List<ContentPanelModel>>(
            panels,
            xp.f_2<List<ContentPanelModel>> {
                // The raw response is cached before any per-panel resolution.
                cache.put(it)
            },
        )
    }

    private fun resolvePanel(panel: ContentPanelModel): tp.t_2<ContentPanelModel> {
        // A profile id is sent only for personalised panels, and only when it is not blank.
        val profileId = profileProvider.getProfileId().takeUnless { !panel.personalised || it.isBlank() }

        // A fetched copy is marked as refreshed, so once reloadStream stores it, later refresh(id)
        // calls skip it. On failure the original keeps its flag.
        return if (!panel.shouldRefreshData) {
            tp.t_2.c(panel)
        } else {
            // Fall back to the original panel when the request fails
            hq.m_2<ContentPanelModel>(
                hq.k_2<ContentPanelModel, ContentPanelModel>(
                    contentRemoteSource.fetchPanel(panel.link, profileId),
                    xp.n_2<ContentPanelModel, ContentPanelModel> { it.copy(shouldRefreshData = false) },
                ),
                xp.n_2<Throwable, ContentPanelModel> { panel },
                null,
            )
        }
    }

    private fun reloadStream(): tp.l_2<List<ContentPanelModel>> {
        // Ids not in the cache, including after clear(), produce no emission.
        return reloadSubject.hide().flatMapMaybe { cache.byId?.get(it).toMaybe() }
            .filter { it.shouldRefreshData }
            .flatMapSingle {
                resolvePanel(it)
            }
            .flatMapMaybe { panel ->
                cache.byId?.put(panel.id, panel)
                // Emits the whole list in the original key order, including the updated panel.
                cache.get().toMaybe()
            }
    }
}
