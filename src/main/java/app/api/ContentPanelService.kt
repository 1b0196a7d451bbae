/*
 * Fetches a content panel with the same fixed five-second private Cache-Control header used for
 * cached content.
 */
package app.api

import au.com.velsarex.network.model.ContentPanelApiModel
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url
import io.reactivex.Single as Call2

interface ContentPanelService {

    @GET
    @Headers(
        "Cache-Control: private, max-age=5"
    )
    /**
     * profile, cache and cache_time become query parameters. The Single emits only
     * ContentPanelApiModel.Content, not the full panel model.
     */
    fun fetchContentPanel(@Url url: String,
                          @Query("profile") profile: String,
                          @Query("cache") cache: Boolean,
                          @Query("cache_time") cacheTime: Int): Call2<ContentPanelApiModel.Content>
}
