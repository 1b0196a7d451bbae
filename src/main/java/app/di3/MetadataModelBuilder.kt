/*
 * Turns a fetched metadata payload into the domain model by joining fixed path suffixes onto base
 * URLs. Resource URLs use the constructor's resourcesBaseUrl and environmentName. API, profile,
 * CDN, play and preferences URLs use base URLs carried in the payload. The constructor's
 * metadataBaseUrl is passed through unchanged as the first URL. Missing payload values fall back
 * to an empty string, 0, false, or a fixed expiry.
 */
package app.di3

import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.network.metadata.MetadataApiModel

/** Maps a [MetadataApiModel] to a [MetadataModel] with URLs for the given environment. */
class MetadataModelBuilder(
    val environmentName: String,
    val resourcesBaseUrl: String,
    val metadataBaseUrl: String
) : Function1<MetadataApiModel, MetadataModel> {

    /**
     * Each call builds a new model from this one payload and keeps no state between calls.
     */
    override fun invoke(apiModel: MetadataApiModel): MetadataModel {

        // A null baseUrls block or a null field gives an empty base, so the joined path starts at
        // the root. For example, a missing apiUrl turns the assets URL into /v1/assets.
        val apiBaseUrl = apiModel.baseUrls?.apiUrl.orEmpty()
        // The profile, CDN, play and preferences bases follow the same rule, each on its own. One
        // missing field does not blank the others.
        val profileBaseUrl = apiModel.baseUrls?.profileUrl.orEmpty()
        val cdnBaseUrl = apiModel.baseUrls?.cdnUrl.orEmpty()
        val playBaseUrl = apiModel.baseUrls?.playUrl.orEmpty()
        val preferencesBaseUrl = apiModel.baseUrls?.preferencesUrl.orEmpty()

        // Arguments are positional, so each URL must sit in the slot that AbsoluteUrls expects.
        // The trailing empty strings fill the slots that get no URL. With resourcesBaseUrl R and
        // environmentName E, the splash URL is R/E/flash/generic/splashscreen.json. The payload's
        // autoscrollTimer and version codes default to 0. Flags the payload does not supply stay
        // false. A missing backToHomeExpirySeconds becomes 10800, which is three hours.
        return MetadataModel(
            MetadataModel.AbsoluteUrls(
                metadataBaseUrl,
                "$resourcesBaseUrl/$environmentName/flash/generic/splashscreen.json",
                "$resourcesBaseUrl/$environmentName/flash/profile/profile-config.json",
                "$resourcesBaseUrl/$environmentName/flash/barrel-menu/barrel.json",
                "$resourcesBaseUrl/$environmentName/flash/barrel-menu/my-flash.json",
                "$resourcesBaseUrl/$environmentName/flash/ios-android-assets/v1/flash-landing.json",
                "$profileBaseUrl/user/profile/type/flash",
                "$apiBaseUrl/v1/content/types/landing/names",
                "$apiBaseUrl/v1/content/types/landing/names/home",
                "$apiBaseUrl/v1/content/types/landing/names/channels",
                "$apiBaseUrl/v1/content/types/landing/names/channel",
                "$apiBaseUrl/v1/content/types/landing/names/categories",
                "$apiBaseUrl/v1/content/types/landing/names/category",
                "$apiBaseUrl/v1/content/types/landing/names/watchlist",
                "$cdnBaseUrl/android/usecdn/mobile",
                "$apiBaseUrl/v1/search/types/landing",
                "$apiBaseUrl/v1/assets",
                "$apiBaseUrl/v1/content/types/landing/names/related",
                "$apiBaseUrl/v1/content/types/landing/names/next-clips",
                "$resourcesBaseUrl/$environmentName/flash/linear-provider-logos",
                "$resourcesBaseUrl/$environmentName/flash/video-player/still-watching.json",
                "$resourcesBaseUrl/$environmentName/flash/analytics/adobe-analytics-definitions-mobile.json",
                "$preferencesBaseUrl/profile/",
                "$resourcesBaseUrl/$environmentName/flash/generic/onboarding.json",
                "$resourcesBaseUrl/$environmentName/flash/generic/images/{type}/onboarding-landscape/{name}.png",
                "$resourcesBaseUrl/$environmentName/flash/promos/vod-btyb.json",
                "$resourcesBaseUrl/$environmentName/flash/auth0-configs/device-flow-settings.json",
                "$playBaseUrl/api/v1/play",
                "$apiBaseUrl/v1/content/types/landing/names/shows", "", "$apiBaseUrl/v1/content/types/landing/names/movies", "", "", "", "", "", "", "", "", ""
            ),
            apiModel.autoscrollTimer ?: 0,
            MetadataModel.Versions(
                apiModel.versions?.force?.versionCode ?: 0,
                apiModel.versions?.force?.tvVersionCode ?: 0
            ),
            MetadataModel.FeatureFlags(
                apiModel.features?.heroAutoScroll ?: false,
                apiModel.features?.castUpNext ?: false,
                false,
                false,
                apiModel.features?.rateUs ?: false,
                false,
                false
            ),
            MetadataModel.FeatureValues(0, 0, apiModel.rateUs?.duration ?: 0L, apiModel.rateUs?.buffer ?: 0.0f, apiModel.rateUs?.promptShortDelay ?: 0L, apiModel.rateUs?.promptLongDelay ?: 0L),
            apiModel.backToHomeExpirySeconds ?: 10800L
        )
    }
}
