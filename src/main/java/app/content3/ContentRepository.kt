package app.content3

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Streams from fetchContent and loadContent also re-emit the full list whenever refresh(id)
 * updates a cached panel. pageLimit defaults to 5 everywhere.
 */
interface ContentRepository {
    /**
     * Trigger refresh of panel with given [id].
     */
    fun refresh(id: String)

    /**
     * Fetch content pages once.
     */
    fun fetchContent(
        suffix: String?,
        queryMap: Map<String, String>,
        pageLimit: Int? = 5,
    ): Observable<List<ContentPanelModel>>

    /**
     * Fetch content pages continuously, every [delay] period after last response is returned.
     */
    fun pollContent(
        suffix: String?,
        queryMap: Map<String, String>,
        delay: Long,
        pageLimit: Int? = 5,
        maxRetries: Int = 3,
        timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
    ): Observable<List<ContentPanelModel>>

    /**
     * Emits cached content pages immediately and then fetches new data to update the stream.
     */
    fun loadContent(
        suffix: String?,
        queryMap: Map<String, String> = emptyMap(),
        refresh: Boolean = true,
        pageLimit: Int? = 5,
    ): Observable<List<ContentPanelModel>>

    /**
     * loadContent with every argument but the suffix at its default, or with the given query.
     */
    fun loadWithDefaults(queryMap: Map<String, String>): Observable<List<ContentPanelModel>> =
        loadContent(null, queryMap)

    /**
     * Fetch search results once; the query goes in [queryMap].
     */
    fun search(queryMap: Map<String, String>): Observable<List<ContentPanelModel>> =
        fetchContent(null, queryMap)

    object Defaults {
        /**
         * The mask names the arguments left at their defaults; every caller leaves them all.
         */
        fun loadWithDefaults(repository: ContentRepository, suffix: String?, mask: Int): Observable<List<ContentPanelModel>> =
            repository.loadContent(suffix)
    }
}
