/*
 * Serves canned JSON from app assets instead of the network when the mocks_enabled preference is
 * on. intercept reads the flag on each request, and resolve maps the URL and method to an asset
 * file name. Date tokens in the body are replaced with times relative to now before a 200 response
 * is built. A missing asset falls back to the real call.
 */
package network.interceptor

import android.content.Context
import java.io.IOException
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import app.environment.StorageHolder
import logging.Logger2
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class MockResponseInterceptor(
    private val context: Context,
    private val networkSettings: StorageHolder
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val enabled = networkSettings.preferences.getBoolean("mocks_enabled", false)
        return if (enabled) resolve(chain) else chain.proceed(request)
    }

    private fun resolve(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val requestUrl = originalRequest.url
        // Drops the leading slash so the path is relative to the assets root.
        val path = requestUrl.encodedPath.substring(1)
        val query = requestUrl.query

        // For example, GET /v1/shows?page=2&sort=new becomes v1/shows_page_2_sort_new.json, and a
        // POST to /v1/login becomes v1/login_post.json.
        var assetPath = if (query != null) {
            val queryPath = query.replace(Regex("[&=]"), "_")
            "${path}_$queryPath"
        } else {
            path
        }

        if (originalRequest.method != "GET") {
            assetPath += "_${originalRequest.method.lowercase(Locale.ROOT)}"
        }

        if (!assetPath.endsWith(".json")) {
            assetPath += ".json"
        }

        return try {
            val body = context.assets.open(assetPath).bufferedReader().use {
                it.readText()
                    .resolveDateTokens()
            }.toResponseBody("application/json".toMediaType())

            Response.Builder()
                .body(body)
                .request(chain.request())
                .protocol(Protocol.HTTP_2)
                .message("")
                .code(200)
                .build()
        } catch (e: IOException) {
            // A missing or unreadable asset is logged with its path, and the request then goes to
            // the real server.
            Logger2.logError(e, path)
            chain.proceed(originalRequest)
        }
    }

    companion object {
        // Allows dates in mock data that get resolved to relative dates
        // e.g. {"createdAt": "@{date_now}", "published/expiredAt": "@{date_now+2d}"}
        // Supports days (d), hours (h), minutes (m) or seconds (s as default)
        fun String.resolveDateTokens(): String {
            val sb = StringBuilder()
            var currentIndex = 0
            var start = 0
            // Each pass copies the text up to the next token, then swaps the token for a formatted
            // time; start is reassigned inside the loop condition.
            while (this.indexOf("@{date_now", startIndex = start).also { start = it } >= 0) {
                sb.append(substring(currentIndex, start))
                val endIndex = this.indexOf("}", start)
                // Skips the 10 characters of @{date_now, so @{date_now-3h} yields -3h and
                // @{date_now} yields an empty token, which means now.
                val token = substring(start + 10, endIndex)
                val displacement = if (token.isEmpty()) {
                    LocalDateTime.now()
                } else {
                    val chronoUnit = when (token.trim().takeLast(1)) {
                        "d" -> ChronoUnit.DAYS
                        "h" -> ChronoUnit.HOURS
                        "m" -> ChronoUnit.MINUTES
                        else -> ChronoUnit.SECONDS
                    }
                    // For +2d, substring(1) gives 2d and trimming the trailing letters leaves 2;
                    // any sign other than - adds.
                    val value = token.substring(1).trimEnd { it.isLetter() }.toLong()
                    val operator = token.take(1)
                    val dateTime = LocalDateTime.now()
                    if (operator == "-") dateTime.minus(
                        value,
                        chronoUnit
                    ) else dateTime.plus(value, chronoUnit)
                }

                // The output is ISO text with the system zone's offset, and scanning resumes just
                // after the closing brace.
                sb.append(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(displacement.atZone(ZoneId.systemDefault())))
                currentIndex = endIndex + 1
                start = currentIndex
            }

            sb.append(substring(currentIndex))
            return sb.toString()
        }
    }
}
