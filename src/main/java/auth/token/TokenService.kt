/*
 * Declares one Retrofit call that posts a JSON token request body, with bearer and user-agent
 * headers, and emits the parsed response as a single RxJava value.
 */
package auth.token

import au.com.velsarex.network.auth.data.network.model.TokenServiceRequestBody
import au.com.velsarex.network.auth.data.network.model.TokenServiceResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Defines the endpoint to request tokens
 */
interface TokenService {

    /**
     * No path is set here because the target address comes from the url argument at call time.
     */
    @POST
    @Headers("Content-Type: application/json")
    fun requestToken(
        @Url url: String,
        @Header("Authorization") bearerToken: String,
        @Header("User-Agent") userAgent: String,
        @Body requestBody: TokenServiceRequestBody
    ): Single<TokenServiceResponse>
}
