/*
 * Holds the optional values sent to a cast receiver as custom data when media is loaded, and turns
 * them into a JSONObject through toJson. toJson writes each field under a key with the same name.
 * It nests Device and FeatureFlags as sub-objects and always writes a fixed senderPlayer value.
 * hasAdsPersonalisationOptOut defaults to true, and every other field defaults to null.
 */
package app.cast.model

import org.json.JSONObject

/**
 * Custom data sent to a cast receiver when loading media
 */
data class CastCustomData(
    val assetId: String? = null,
    val actionType: String? = null,
    val auth0Jwt: String? = null,
    val vimondJwt: String? = null,
    val profileName: String? = null,
    val profileAvatarUrl: String? = null,
    val martianId: String? = null,
    val profileId: String? = null,
    val sessionId: String? = null,
    val senderPlayer: String? = null,
    val platformEnv: String? = null,
    val youboraEnv: String? = null,
    val resourcesEnv: String? = null,
    val device: Device? = null,
    val featureFlags: FeatureFlags? = null,
    // Identifier for advertisers of the current device
    val ifa: String? = null,
    // Type of the identifier in [ifa]
    val ifaType: String? = null,
    // Ads personalisation opt out
    val hasAdsPersonalisationOptOut: Boolean? = true,
    val forceAds: Boolean? = null,
    val cdnOverride: String? = null
) {
    fun toJson(): JSONObject = JSONObject().apply {
        // Nullable values go through JSONObject.put(String, Object), which removes the key when
        // the value is null instead of writing JSON null, so unset fields are left out of the
        // output.
        put("assetId", assetId)
        put("actionType", actionType)
        put("auth0Jwt", auth0Jwt)
        put("vimondJwt", vimondJwt)
        put("profileName", profileName)
        put("profileAvatarUrl", profileAvatarUrl)
        put("martianId", martianId)
        put("profileId", profileId)
        put("sessionId", sessionId)
        // The receiver is always told the sender uses ExoPlayer, whatever senderPlayer holds
        put("senderPlayer", "exoPlayer")
        put("platformEnv", platformEnv)
        put("youboraEnv", youboraEnv)
        put("resourcesEnv", resourcesEnv)
        // A null device leaves out the "device" key; otherwise its label and udid become a nested
        // object.
        put("device", device?.let {
            JSONObject().apply {
                put("label", it.label)
                put("udid", it.udid)
            }
        })
        // As with device, null flags drop the key; otherwise only hasUpNext is nested.
        put("featureFlags", featureFlags?.let {
            JSONObject().apply {
                put("hasUpNext", it.hasUpNext)
            }
        })
        put("ifa", ifa)
        put("ifaType", ifaType)
        // This key is present unless a caller passes null explicitly, because the default is true.
        put("hasAdsPersonalisationOptOut", hasAdsPersonalisationOptOut)
        put("forceAds", forceAds)
        put("cdnOverride", cdnOverride)
    }
}
