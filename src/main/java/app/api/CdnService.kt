/*
 * Retrofit interface that fetches a CDN result from a full URL given by the caller, as an RxJava
 * Single.
 */
package app.api

import au.com.velsarex.network.model.CDNResultApiModel
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url
import io.reactivex.Single as Call2

interface CdnService {

    @GET
    @Headers(
        "Content-Type: application/json"
    )
    fun fetchCdnResult(@Url url: String): Call2<CDNResultApiModel>
}
