/*
 * Retrofit interface for content and content panel GET requests, each built on a URL given by the
 * caller.
 */
package app.api

import au.com.velsarex.network.model.ContentApiModel
import au.com.velsarex.network.model.ContentPanelApiModel
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import io.reactivex.Single as Call2

interface ContentService {

    /**
     * Each map entry becomes a query pair. A null evaluate is left out of the query.
     */
    @GET
    fun fetchContent(@Url url: String,
                     @QueryMap queryMap: Map<String, String>?,
                     @Query("evaluate") evaluate: Int?): Call2<ContentApiModel>

    @GET
    @Headers(
        "Content-Type: application/json"
    )
    /**
     * A null profile is left out, so the panel is requested with no profile parameter.
     */
    fun fetchContentPanel(@Url url: String,
                          @Query("profile") profile: String?): Call2<ContentPanelApiModel>
}
