/*
 * Turns token service credentials into a UserInfo by Base64-decoding the middle dot-separated
 * segment of the access token and reading its JSON claims. The user id claim and the entitlement
 * control array are required. If either is missing, the parse logs an error and returns null. The
 * other claims fall back to null, empty, SD or false. UserInfoParser only forwards to the
 * extension function.
 */
package media

import android.util.Base64
import app.auth4.TokenServiceCredentials
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject

/**
 * Returns null instead of throwing when the key is missing or its value is not a JSON object.
 */
fun JSONObject.getJsonObjectOrNull(key: String): JSONObject? {
    return try {
        getJSONObject(key)
    } catch (ex: JSONException) {
        null
    }
}

fun TokenServiceCredentials.fromCredentials(): UserInfo? {
    // A token with no dot gives a null payload, which goes to the warning branch.
    val payload = accessToken.split('.').getOrNull(1)

    return if (payload.isNullOrEmpty().not()) {
        try {
            val decodedString = String(bytes = Base64.decode(payload, Base64.DEFAULT), charset = Charsets.UTF_8)
            val json = JSONObject(decodedString)
            val flashClaimJsonObj = json.getJsonObjectOrNull("https://flash.com.au/status")
            val aresClaimJsonObj = json.getJsonObjectOrNull("https://ares.com.au/status")
            val kayoClaimJsonObj = json.getJsonObjectOrNull("https://kayosports.com.au/status")
            val userId = json.getString("http://foxsports.com.au/martian_id")
            val irdetoEntitlements = json.getJSONArray("http://irdeto.com/control/ent")
            // An empty array or a non-object first entry gives an empty type, but an object
            // lacking bid throws and fails the whole parse.
            val userType = if (irdetoEntitlements.length() > 0) {
                (irdetoEntitlements.get(0) as? JSONObject)?.getString("bid") ?: ""
            } else {
                ""
            }
            val vimondEntitlements = try {
                json.getJSONArray("https://vimond/entitlements")
            } catch (ex: JSONException) {
                null
            }

            val qualityJsonObj = (vimondEntitlements?.let {
                try {
                    it.get(0)
                } catch (ex: JSONException) {
                    null
                }
            } as? JSONObject)

            // A missing entitlements array, element or quality key ends as an empty string, which
            // fromQuery turns into SD.
            val qualityValue = try {
                qualityJsonObj?.getString("quality")
            } catch (ex: JSONException) {
                null
            } ?: ""

            val qualityType = UserInfo.VideoQuality.fromQuery(qualityValue)

            // Each claim object is optional, but a present one missing the requested key throws
            // and fails the whole parse.
            val flashAccountStatus = flashClaimJsonObj?.getString("account_status")
            val flashSubacocuntStatus = flashClaimJsonObj?.getString("sub_account_status")
            val aresSubacocuntStatus = aresClaimJsonObj?.getString("sub_account_status")
            val kayoSubacocuntStatus = kayoClaimJsonObj?.getString("sub_account_status")

            val vimondGeoBlock = json.getJsonObjectOrNull("https://vimond/geoblock")

            // A missing geoblock object or bypass value yields false.
            val vimondGeoBlockValue = vimondGeoBlock
                ?.let {
                    try {
                        vimondGeoBlock.getBoolean("bypass")
                    } catch (ex: JSONException) {
                        null
                    }
                } ?: false
            UserInfo(
                id = userId,
                type = userType,
                quality = qualityType,
                accountStatus = flashAccountStatus,
                subAccountStatus = flashSubacocuntStatus,
                bingeSubAccountStatus = aresSubacocuntStatus,
                kayoSubAccountStatus = kayoSubacocuntStatus,
                canBypassGeoblock = vimondGeoBlockValue
            )
        } catch (exception: JSONException) {
            Logger2.error(exception, "Error decoding: $payload")
            null
        }
    } else {
        Logger2.warn("Cannot extract user from credentials")
        null
    }
}

/** Callers reach the parse above as UserInfoParser.fromCredentials(credentials). */
object UserInfoParser {
    fun fromCredentials(credentials: TokenServiceCredentials): UserInfo? = credentials.fromCredentials()
}
