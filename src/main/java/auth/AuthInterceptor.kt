/*
 * Adds auth, platform and user-agent headers to each request, then turns failed responses from
 * auth-requiring URLs into errors. Profile and player-event failures are thrown as typed
 * exceptions. Other failures go to errorHandler and are returned with a rebuilt body.
 */
package auth

import app.auth2.AuthSessionManager
import au.com.velsarex.network.auth.model.APIError
import au.com.velsarex.network.auth.model.PlayerEventError
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import com.squareup.moshi.Moshi
import headers.AgentHeaders
import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

@Instrumented
class AuthInterceptor(
    private val authProvider: AuthSessionManager,
    private val featuresRequireAuth0AccessToken: List<String>,
    private val platform: String?,
    private val userAgent: String,
) : Interceptor {

    // If no error handler is set, we do nothing
    private object NoOpErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {}
    }

    /**
     * Defaults to a handler that does nothing, so intercept can call it without a null check.
     */
    var errorHandler: (Throwable) -> Unit = NoOpErrorHandler

    var subProfileToken: String = ""

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Kept so the code can later check whether the call was cancelled, since cancelled calls
        // skip error handling.
        val instrumentedChain = chain.call()
        val restUrl = originalRequest.url.toString()

        //Building Request
        val requestBuilder = originalRequest.newBuilder()

        // Plain substring match on the full URL, so a fragment matches anywhere in it, including
        // the query.
        val isAuthRequired = featuresRequireAuth0AccessToken.any { originalRequest.url.toString().contains(it) }

        //Set auth header if user auth required
        if (isAuthRequired) {
            val token = authProvider.cachedAccessToken.takeIf { !it.isNullOrBlank() }
            // A null or blank cached token sends the request without Authorization rather than
            // with an empty bearer value.
            if (!token.isNullOrBlank()) {
                requestBuilder.header("Authorization", "Bearer $token")
            }
        }

        if (!platform.isNullOrEmpty()) requestBuilder.addHeader("x-platform-product", AgentHeaders.toHeaderValue(platform))

        // Removing first leaves exactly one user-agent header, because addHeader alone would
        // append a second.
        requestBuilder.removeHeader("user-agent").addHeader("user-agent", userAgent) // replace any existing user agent

        // Call request
        val response =  chain.proceed(OkHttp3Instrumentation.build(requestBuilder))

        //Check Auth error
        if (isAuthRequired && !response.isSuccessful && !instrumentedChain.isCanceled()) {
            // Reading the body as a string consumes it, so the last branch must rebuild the body
            // before returning.
            val responseStr = response.body?.string()
            response.body?.close() //Close the previous response
            val moshi = Moshi.Builder().build()

            // A 401 from a profile URL skips this branch and, unless the URL also contains
            // player-events, reaches errorHandler.
            if (restUrl.contains("user/profile") && response.code != HttpURLConnection.HTTP_UNAUTHORIZED) {
                val adapter = moshi.adapter(APIError::class.java)
                //Parsing error
                val apiError: APIError? = adapter.fromJson(responseStr.orEmpty())

                throw ProfileAPIException(apiError?.status, apiError?.message)
            } else if (restUrl.contains("player-events")) {
                val adapter = moshi.adapter(PlayerEventError::class.java)
                val playerEventError : PlayerEventError? = adapter.fromJson(responseStr.orEmpty())
                // With no parsed errors, the code uses a fixed title with the HTTP message and
                // status; otherwise it uses only the first error.
                if(playerEventError == null || playerEventError.errors.isEmpty()){
                    throw PlayerEventException("Player Event API Exception Occurred", response.message, response.code.toString())
                } else {
                    val error = playerEventError.errors[0]
                    throw PlayerEventException(error.title, error.detail, error.code)
                }
            } else {
                errorHandler(
                    AuthInterceptorException(
                        url = restUrl, code = response.code, body = responseStr, message = response.message
                    )
                )
                return response.newBuilder()
                    .body(responseStr?.toResponseBody(response.body?.contentType()))
                    .build()
            }
        }

        return response
    }
}
