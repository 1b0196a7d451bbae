/*
 * Describes the app config JSON: a required "splashscreen" object whose messages list defaults to
 * empty when absent.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppConfigApiModel(
        @Json(name = "splashscreen")
        val splashScreen: SplashScreen
) {

    @JsonClass(generateAdapter = true)
    data class SplashScreen(
            val messages: List<String> = emptyList()
    )
}
