/*
 * Sends HTTP requests synchronously through one OkHttp client with ten-second connect and read
 * timeouts. Each call turns a RequestOptions into the URL, method, body and headers of a single
 * request, then wraps the status, body stream and headers in a ServerResponse.
 */
package app.http

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import ng.GsonProvider
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

@Instrumented
internal class HttpClientImpl : HttpClient {

  private val client: OkHttpClient
  private val defaultHeaders = mapOf<String, String>()
  private val gson: Gson = GsonProvider.gson

  init {
    client =
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
  }

  @Throws(IllegalArgumentException::class, IOException::class)
  override fun execute(url: String, options: RequestOptions): ServerResponse {
    // A malformed URL makes toHttpUrl throw IllegalArgumentException before any request is built.
    val httpUrl: HttpUrl = url.toHttpUrl()
    val requestBuilder = Request.Builder()
    var urlBuilder = httpUrl.newBuilder()

    when (options.method) {
      is HttpMethod.GET -> {
        // GET sends only the string parameters, as query parameters.
        options.parameters.filterValues { it is String }
          .forEach { (key, value) -> urlBuilder = urlBuilder.addQueryParameter(key, value as String) }
        requestBuilder.method(options.method.toString(), null)
      }
      else -> {
        // Every non-GET method sends all parameters, string or not, as one JSON object body, e.g.
        // {"n":2}.
        val jsonBody = gson.toJson(options.parameters)
        val requestBody = jsonBody.toRequestBody(JSON_MEDIA_TYPE)
        requestBuilder.method(options.method.toString(), requestBody)
      }
    }

    // The right-hand map wins in Kotlin map addition, so an options header replaces a default of
    // the same name.
    val headers = (defaultHeaders + options.headers).toHeaders()

    val request =
      requestBuilder
          .url(urlBuilder.build())
          .headers(headers)
          .build()

    // Blocks the calling thread until the response arrives; network failures surface as
    // IOException.
    val response = client.newCall(request).execute()

    // The body stream is left open, so the caller owns it and must close it to free the
    // connection.
    return ServerResponse(
      statusCode = response.code,
      body = response.body!!.byteStream(),
      headers = response.headers.toMultimap()
    )
  }

  companion object {
    private val JSON_MEDIA_TYPE: MediaType = "application/json; charset=utf-8".toMediaType()
  }
}
