package app.config2

/**
 * Gives the analytics config as a string.
 */
interface AnalyticsConfigSource {
    fun getAnalyticsUrl(): hq.g_2<String, String>
}
