/*
 * POSTs player events to the URL given by the caller, with the profile id in a header.
 */
package app.api

import au.com.velsarex.network.model.PlayerEventRequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url
import io.reactivex.Completable

interface PlayerSessionService {

    /**
     * The metadata_url_key header goes on every request. The Completable only signals success or
     * error; no response body is parsed.
     */
    @POST
    @Headers("metadata_url_key:playerSession")
    fun postPlayerEvent(@Url url: String,
                        @Header("X-Vimond-Subprofile") profileId: String,
                        @Body body: PlayerEventRequestBody): Completable
}
