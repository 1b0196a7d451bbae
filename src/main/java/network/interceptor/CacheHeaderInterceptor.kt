package network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class CacheHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only a "cache" parameter equal to "true" (any case) rewrites caching headers. Absent or
        // other values leave the response untouched.
        val shouldUseCache = request.url.queryParameter("cache")?.toBoolean() ?: false
        if (!shouldUseCache) {
            return chain.proceed(request)
        }

        // A missing cache_time gives max-age=0.
        val cacheTime = request.url.queryParameter("cache_time") ?: 0

        val response = chain.proceed(request)
        return response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "private, max-age=$cacheTime")
            .build()
    }
}
