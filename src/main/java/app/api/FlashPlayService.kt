/*
 * POSTs a FlashPlayRequest as a JSON body to the URL given by the caller and returns the parsed
 * result as a Single.
 */
package app.api

import au.com.velsarex.network.model.FlashPlayRequest
import au.com.velsarex.network.model.FlashPlayResultApiModel
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url
import io.reactivex.Single as Call2

interface FlashPlayService {

    @POST
    @Headers(
        "Content-Type: application/json"
    )
    /**
     * profileId is non-null, so the X-Vimond-Subprofile header is always sent.
     */
    fun requestFlashPlay(@Url url: String,
                         @Header("X-Vimond-Subprofile") profileId: String,
                         @Body body: FlashPlayRequest): Call2<FlashPlayResultApiModel>
}
