package app.content3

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
    ): io.reactivex.Observable<List<ContentPanelModel>>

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
    ): io.reactivex.Observable<List<ContentPanelModel>>

    /**
     * Emits cached content pages immediately and then fetches new data to update the stream.
     */
    fun loadContent(
        suffix: String?,
        queryMap: Map<String, String> = emptyMap(),
        refresh: Boolean = true,
        pageLimit: Int? = 5,
    ): io.reactivex.Observable<List<ContentPanelModel>>

    /**
     * Fetch search results once; the query goes in [queryMap].
     */
    fun search(queryMap: Map<String, String>): io.reactivex.Observable<List<ContentPanelModel>> =
        fetchContent(null, queryMap)
}
