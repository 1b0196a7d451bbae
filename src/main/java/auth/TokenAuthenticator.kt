/*
 * Renews the access token when OkHttp asks for re-authentication, then retries with a new bearer
 * header. Returning null tells OkHttp to stop and deliver the failed response.
 */
package auth

import app.auth2.AuthSessionManager
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import logging.Logger2
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

@Instrumented
class TokenAuthenticator(private val authProvider: AuthSessionManager) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // Checking for retryCount greater than 5
        var request: Request? = null
        var retryCount = 0
        var priorResponse: Response? = response.priorResponse
        // Counts the earlier responses in the chain. For example, with six prior responses
        // retryCount is 6, so authentication gives up.
        while (priorResponse != null) {
            priorResponse = priorResponse.priorResponse
            retryCount++
        }

        if (retryCount > 5) return null

        // Renew the access token
        val newToken = try {
            // blockingGet holds the calling network thread until renewal finishes.
            authProvider.getCredentials().blockingGet().accessToken
        } catch (e: Throwable) {
            Logger2.e(e, "An error occurred while renewing token in TokenAuthenticator")
            // request is still null at this point, so a renewal failure ends the retries.
            return request
        }

        // Stored in cachedAccessToken, the field that AuthInterceptor reads when it adds its
        // header.
        authProvider.cachedAccessToken = newToken

        //  Add new header with new token
        val requestBuilder = response.request.newBuilder()
            .removeHeader(HEADER_KEY_AUTHORIZATION)
            .addHeader(HEADER_KEY_AUTHORIZATION, "$TOKEN_TYPE_BEARER $newToken")

        request = OkHttp3Instrumentation.build(requestBuilder)
        return request
    }

    companion object {
        private const val HEADER_KEY_AUTHORIZATION = "Authorization"
        private const val TOKEN_TYPE_BEARER = "Bearer"
    }
}
