/*
 * One FAQ entry; only qrCodeUrl, under JSON key qr_code_url, may be null.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FaqApiModel(
    val question: String,
    val answer: String,
    @Json(name = "qr_code_url") val qrCodeUrl: String?
)
