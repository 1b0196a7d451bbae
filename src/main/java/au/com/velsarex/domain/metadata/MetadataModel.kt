package au.com.velsarex.domain.metadata

import com.squareup.moshi.JsonClass

/**
 * The app's metadata: every URL it calls, the feature flags and values, and the versions that force
 * an update. Built from the metadata document by [app.di3.MetadataModelBuilder] and cached as JSON
 * through [MetadataModelJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class MetadataModel(
    val urls: AbsoluteUrls,
    val autoscrollInterval: Int,
    val versions: Versions,
    val featureFlags: FeatureFlags,
    val featureValues: FeatureValues,
    val backToHomeExpirySeconds: Long
) {
    // Callers read the URLs under these names too.
    val absoluteUrls: AbsoluteUrls get() = urls
    val config: AbsoluteUrls get() = urls
    val endpoints: AbsoluteUrls get() = urls
    val features: FeatureFlags get() = featureFlags
    val assets: AbsoluteUrls get() = urls
    val source: AbsoluteUrls get() = urls
    val asset: AbsoluteUrls get() = urls
    val rateUsConfig: FeatureValues get() = featureValues
    val metadata: AbsoluteUrls get() = urls
    val context: AbsoluteUrls get() = urls

    /** The URLs in the order [app.di3.MetadataModelBuilder] passes them. */
    @JsonClass(generateAdapter = true)
    data class AbsoluteUrls(
        val metadataUrl: String,
        val splashConfigUrl: String,
        val profileConfigUrl: String,
        val barrelMenuUrl: String,
        val myFlashUrl: String,
        val landingUrl: String,
        val profilesUrl: String,
        val landingNamesUrl: String,
        val homeContentUrl: String,
        val channelsContentUrl: String,
        val channelContentUrl: String,
        val categoriesContentUrl: String,
        val categoryContentUrl: String,
        val watchlistContentUrl: String,
        val cdnUrl: String,
        val searchContentUrl: String,
        val playerContentUrl: String,
        val relatedContentUrl: String,
        val nextClipsContentUrl: String,
        val linearProviderLogoUrl: String,
        val stillWatchingConfigUrl: String,
        val analyticsUrl: String,
        val preferencesUrl: String,
        val onboardingConfigUrl: String,
        val onboardingImageUrlTemplate: String,
        val sponsorsUrl: String,
        val loginConfigUrl: String,
        val playUrl: String,
        val showContentUrl: String,
        val sportContentUrl: String,
        val collectionContentUrl: String,
        val promoUrl: String,
        val primaryUrl: String,
        val secondaryUrl: String,
        val primaryQualityUrl: String,
        val secondaryQualityUrl: String,
        val imageBaseUrl: String,
        val widthBaseUrl: String,
        val heightBaseUrl: String,
        val urlTemplate: String
    ) {
        // The config documents' URLs as callers read them under assets.
        val onboarding: String get() = onboardingConfigUrl
        val profile: String get() = profileConfigUrl
        // The search screen's address (SearchPathExtractor).
        val searchPath: String get() = searchContentUrl
        // The HUD (content panel) of a video is its asset, at "<hudBaseUrl>/<id>?hud=true"; its
        // quality tag images are the UHD and HD quality images.
        val hudBaseUrl: String get() = playerContentUrl
        val hudUhdImage: String get() = primaryUrl
        val hudHdImage: String get() = secondaryUrl
        // The player's play request goes to asset.title; its CDN selection to absoluteUrls.origin.
        val title: String get() = playUrl
        val origin: String get() = cdnUrl
        // The Kids landing page is a landing name like the Shows (showContentUrl) and Movies
        // (collectionContentUrl) pages; the Kids screens read it here.
        val kidsContentUrl: String get() = "$landingNamesUrl/kids"
        // The player's related videos (context.desktop) and up next (nextUrl) pages, and the up-next
        // tile's UHD and HD quality badges, as ContentListMapper reads them.
        val desktop: String get() = relatedContentUrl
        val nextUrl: String get() = nextClipsContentUrl
        val uhdUrl: String get() = primaryUrl
        val hdUrl: String get() = secondaryUrl
    }

    @JsonClass(generateAdapter = true)
    data class Versions(
        val forceVersionCode: Int,
        val forceTvVersionCode: Int
    )

    @JsonClass(generateAdapter = true)
    data class FeatureFlags(
        val heroAutoScrollEnabled: Boolean?,
        val castUpNextEnabled: Boolean?,
        val isClosedCaptionsEnabled: Boolean?,
        val isTrailersEnabled: Boolean?,
        val isRateUsEnabled: Boolean?,
        val isKidsSectionEnabled: Boolean?,
        val isRecommendationChannelEnabled: Boolean?
    ) {
        // Callers read these flags under these names too.
        val autoscrollEnabled: Boolean? get() = heroAutoScrollEnabled
        val upNextEnabled: Boolean? get() = castUpNextEnabled
        val rateUsEnabled: Boolean? get() = isRateUsEnabled
        // The cast receiver's custom messages (up next) are used only when this is on.
        val castEnabled: Boolean? get() = castUpNextEnabled
    }

    @JsonClass(generateAdapter = true)
    data class FeatureValues(
        val autoplayTimer: Int,
        val autoscrollTimer: Int,
        val rateUsDurationMins: Long,
        val rateUsBuffer: Float,
        val rateUsShortDelayMins: Long,
        val rateUsLongDelayMins: Long
    ) {
        // The rate-us prompt reads these values under these names: the minimum watch time and
        // the highest stall ratio for a prompt, the short delay after a dismissal or a negative
        // answer, the long delay after a rating or a feedback visit.
        val minWatchTimeMinutes: Long get() = rateUsDurationMins
        val maxStallRatio: Float get() = rateUsBuffer
        val defaultIntervalMinutes: Long get() = rateUsShortDelayMins
        val positiveIntervalMinutes: Long get() = rateUsLongDelayMins
        val promptIntervalMinutes: Long get() = rateUsLongDelayMins
    }
}
