/*
 * Connects the app's analytics interface to the Adobe Mobile SDK. init sets up MobileCore and
 * registers the SDK extensions, then asks the PlayerLauncher for a tracking configuration. Its
 * callback fills the screen and event template maps and the visitor-sync template. Screen views
 * and actions look up a template by a "group:name" or "name" key, fill its placeholders, drop
 * underscore keys and send the result as an Adobe state or action. Until the configuration
 * callback has run, the maps are empty, so screen and action tracking sends nothing. The
 * lifecycle-annotated methods forward pause, resume and destroy from an observed LifecycleOwner.
 */
package au.com.velsarex.analytics.adobe

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import au.com.velsarex.flash.R
import app.analytics2.AnalyticsManager
import app.analytics2.AnalyticsPlatform
import app.analytics2.getScreenName
import app.analytics2.removeUnderscoreKeys
import app.analytics2.toStringMap
import app.analytics3.MarketingIdCallback
import app.analytics3.PiiProfile
import app.analytics3.fill
import app.analytics3.flatten
import app.animation.SchedulerProvider
import app.cast2.PlayerLauncher
import analytics.AnalyticsEvent
import analytics.AppScreen
import analytics.VisitorSync
import callbacks.ExtensionsRegisteredCallback
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.Audience
import com.adobe.marketing.mobile.Campaign
import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Lifecycle as AdobeLifecycle
import com.adobe.marketing.mobile.Messaging
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile
import com.adobe.marketing.mobile.VisitorID
import logging.Logger
import org.json.JSONObject
import io.reactivex.disposables.CompositeDisposable as DisposableGroup

/**
 * Implements AnalyticsManager for Adobe. It holds all tracking configuration as mutable fields
 * that init's data callback replaces, and uses the PlayerLauncher only as the source of that
 * configuration.
 */
class AdobeAnalyticsManager(
    val app: Application,
    val source: AnalyticsPlatform,
    private val analyticsDataProvider: PlayerLauncher,
    val schedulers: SchedulerProvider
) : AnalyticsManager {

    /**
     * Set from the "globalTracking" object of the loaded configuration and null until then;
     * nothing in this class reads it.
     */
    var globalTrackingData: JSONObject? = null
    /**
     * Template for identity sync, taken from the configuration's "visitorSync" object;
     * trackPlayback reads it, and it is null until the configuration arrives.
     */
    private var visitorSyncData: JSONObject? = null
    /**
     * Screen templates keyed as trackScreen builds its lookup key. init's callback swaps in a
     * whole new map instead of editing this one.
     */
    private var screenTrackingMap: HashMap<String, JSONObject> = HashMap()
    /**
     * Action templates keyed "category:name", or just "name" when the event category is blank,
     * matching trackAction's lookup.
     */
    private var eventTrackingMap: HashMap<String, JSONObject> = HashMap()

    /**
     * Starts empty and goes into the MCID placeholders and the PII map. init passes this manager
     * to MarketingIdCallback when it requests the Experience Cloud ID.
     */
    var marketingCloudId: String = ""

    var visitorId: String = ""
    /**
     * Disposed in lifecycleDestroy. Once an RxJava CompositeDisposable is disposed, anything later
     * added to it is disposed at once, so it cannot be reused after destroy.
     */
    val disposables = DisposableGroup()
    /**
     * Starts 30 seconds in the past so the first EPG scroll event is never dropped. Built at time
     * T, the stored value is T-30000, so an event at T gives a difference of 30000, which is not
     * below the limit, and passes.
     */
    private var lastEventTimeMillis: Long = System.currentTimeMillis() - 30_000L

    override fun trackScreen(screen: AppScreen) {
        // Screen configs are keyed "group:name", or just "name" when there is no group
        val data = screenTrackingMap[if (screen.section.isNullOrBlank()) screen.name else "${screen.section}:${screen.name}"]?.toString()
        // With no template for the key, the screen is silently not tracked. The template was
        // turned into a string first, so each branch builds a new JSONObject and the stored
        // template stays untouched for the next call. Most screen types pass their placeholder
        // names to fill with null values. Types not listed are sent as the raw template.
        data?.let { jsonData ->
            val dataHash = when(screen) {
                is AppScreen.OfferScreenBase.OfferScreen -> JSONObject(
                    jsonData.fill("\${offerCode}" to null)
                )
                is AppScreen.ContentScreen.ChannelPageScreen -> JSONObject(
                    jsonData.fill("channels:\${channel}:\${tab}" to null)
                )
                is AppScreen.ContentScreen.ChannelCategoryPage -> JSONObject(
                    jsonData.fill("\${channelCategoryScreenName}" to null)
                )
                is AppScreen.ContentScreen.CategoryPageScreen -> JSONObject(
                    jsonData.fill("categories:\${category}:\${categoryPageType}" to null)
                )
                is AppScreen.ContentScreen.TopicPageScreen -> JSONObject(
                    jsonData.fill("topic:\${topic}:\${topicPageType}" to null)
                )
                is AppScreen.ContentScreen.ShowDetailScreen -> JSONObject(
                    jsonData.fill("\${showDetailScreenName}" to null)
                )
                is AppScreen.ContentScreen.FlashPointScreen -> JSONObject(
                    jsonData.fill("flashpoint:\${flashpoint}:\${flashpointPageType}" to null)
                )
                is AppScreen.ContentScreen.EpisodeDetailScreen -> JSONObject(
                    jsonData.fill("\${showName}" to null,
                                  "\${monthYear}" to null,
                                  "\${episode}" to null)
                )
                is AppScreen.ContentScreen.ExtrasScreen -> JSONObject(
                    jsonData.fill("\${panels[0].contents[0].data.playback.info.type}" to null,
                                  "\${panels[0].contents[0].data.contentDisplay.headline}" to null,
                                  "\${panels[0].contents[0].data.clickthrough.title}" to null)
                )
                is AppScreen.MyScreen.MyDefaultScreen -> JSONObject(
                    jsonData.fill("\${settings}" to null)
                )
                is AppScreen.MyScreen.MyProductHelpAndSupportFAQScreen -> JSONObject(
                    jsonData.fill("\${faq-title}" to null)
                )
                else -> JSONObject(jsonData)
            }
            // Runs after the placeholders are filled and before conversion, so the sent map never
            // holds the keys this call drops.
            dataHash.removeUnderscoreKeys()
            val adobeData = dataHash.toStringMap()
            Logger.debug("Tracking analytics SCREEN - <${screen.name} : $adobeData>")
            // The state name comes from the filled data through getScreenName, not from
            // screen.name, which only appears in the debug log.
            MobileCore.trackState(dataHash.getScreenName(), adobeData)
        }
    }

    /**
     * Despite the name, this overload does no screen tracking. It hands the token to Adobe as the
     * push identifier.
     */
    override fun trackScreen(token: String) {
        MobileCore.setPushIdentifier(token)
    }

    /**
     * Clears the Campaign linkage fields that setPlaybackState sets, so a new session does not
     * carry over the previous user's linkage.
     */
    override fun startSession() {
         Campaign.resetLinkageFields()
    }

    /**
     * Fills the auth0ID and profileID placeholders of the visitor-sync template from the given
     * data, then syncs the resulting string map with Adobe Identity, always as AUTHENTICATED.
     */
    override fun trackPlayback(data: VisitorSync) {
        val jsonData = visitorSyncData.toString()
        val adobeData = JSONObject(jsonData.fill(
            "\${auth0ID}" to data.auth0Id,
            "\${profileID}" to data.profileId
        ))
        adobeData.removeUnderscoreKeys()

        Identity.syncIdentifiers(adobeData.toStringMap(), VisitorID.AuthenticationState.AUTHENTICATED)
    }

    /**
     * A null argument is ignored. Unlike trackScreen, the JSON goes out as given, with no template
     * lookup, placeholder fill or underscore-key removal.
     */
    override fun sendEvent(json: JSONObject?) {
        json?.let {
            Logger.debug("Tracking analytics SCREEN - <${it.getScreenName()} : $it>")
            MobileCore.trackState(it.getScreenName(), it.toStringMap())
        }
    }

    /**
     * Runs when an observed LifecycleOwner pauses and tells Adobe the app left the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun analyticsLifecyclePause() {
        MobileCore.lifecyclePause()
    }

    /**
     * Sets the Application again before lifecycleStart so the SDK has a context on resume. The
     * null argument means no extra context data goes with the lifecycle start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun analyticsLifecycleStart() {
        MobileCore.setApplication(app)
        MobileCore.lifecycleStart(null)
    }

    /**
     * The order matters: the Application must be set before configuring with the app ID from
     * resources, and extensions are registered before any tracking. The configuration loads
     * asynchronously through the PlayerLauncher callback, so tracking calls made right after init
     * may find empty maps.
     */
    override fun init() {
        MobileCore.setApplication(app)
        val appId = app.getString(R.string.adobe_app_id)
        MobileCore.configureWithAppID(appId)
        MobileCore.registerExtensions(
            listOf(
                Audience.EXTENSION, Analytics.EXTENSION,
                Assurance.EXTENSION, Campaign.EXTENSION, Identity.EXTENSION, AdobeLifecycle.EXTENSION,
                Messaging.EXTENSION, Edge.EXTENSION, Signal.EXTENSION, UserProfile.EXTENSION
            ), ExtensionsRegisteredCallback()
        )

        // The callback data is cast to JSONObject, and org.json's getJSONObject throws
        // JSONException if "globalTracking", "screenTracking", "eventTracking" or "visitorSync" is
        // missing. Fields assigned before such a failure keep their new values.
        analyticsDataProvider.start(app.applicationContext) { data ->
            (data as JSONObject).let { json ->
                globalTrackingData = json.getJSONObject("globalTracking")
                val screenTracking = json.getJSONObject("screenTracking")
                val tempScreenMap: HashMap<String, JSONObject> = HashMap()
                // The "landing" entry is stored whole under its own key. Every other top-level key
                // goes through flatten, whose entries are merged with putAll, so a later duplicate
                // key overwrites an earlier one.
                for (key in screenTracking.keys()) {
                    if (key == "landing") {
                        val value = screenTracking.getJSONObject(key)
                        tempScreenMap[key] = value
                    } else {
                        tempScreenMap.putAll(flatten(key, screenTracking))
                    }
                }
                // The new map replaces the field in one assignment, so lookups see either the old
                // map or the finished new one and never a partly built map.
                screenTrackingMap = tempScreenMap
                val eventTracking = json.getJSONObject("eventTracking")
                val tempEventMap: HashMap<String, JSONObject> = HashMap()
                for (key in eventTracking.keys()) {
                    // These six event keys keep their object as a single template; all other event
                    // keys are flattened like the screen groups. The list is rebuilt on every loop
                    // pass.
                    if (key in listOf(
                            "rateUs", "upNext", "profile",
                            "profileSwitchSplash", "contentCTA", "upNextDismiss"
                        )
                    ) {
                        val value = eventTracking.getJSONObject(key)
                        tempEventMap[key] = value
                    } else {
                        tempEventMap.putAll(flatten(key, eventTracking))
                    }
                }
                eventTrackingMap = tempEventMap
                visitorSyncData = json.getJSONObject("visitorSync")
            }
        }

        // Requests the Experience Cloud ID. The callback gets this manager, and marketingCloudId
        // stays empty until something assigns it.
        Identity.getExperienceCloudId(MarketingIdCallback(this))
    }

    /**
     * Takes the owner as a parameter so the manager can unregister itself, then disposes the
     * shared disposables.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun lifecycleDestroy(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.removeObserver(this)
        disposables.dispose()
    }

    override fun trackAction(event: AnalyticsEvent) {
        // EPG scroll events are sent at most once every 30 seconds
        if (event is AnalyticsEvent.ClickEvent.EpgScrollEvent) {
            // Only EPG scroll events are throttled. With the last send at 100000 ms, an event at
            // 125000 gives 25000, which is below 30000, and is dropped. One at 131000 passes and
            // becomes the new start of the window. The time is stamped before the template lookup,
            // so an event with no template still restarts the window.
            if (System.currentTimeMillis() - lastEventTimeMillis < 30_000L) return
            lastEventTimeMillis = System.currentTimeMillis()
        }
        val data = eventTrackingMap[if (event.eventCategory.isBlank()) event.eventName else "${event.eventCategory}:${event.eventName}"]?.toString()
        // With no template the action is not sent. The branches supply the event's own fields
        // where it has them and null placeholders otherwise, and every MCID placeholder takes
        // marketingCloudId. Login events use "NO_ACCOUNT" for any null status, and the flash, kayo
        // and binge status placeholders repeat the matching accountStatusSubType values.
        // NotificationPermissionEvent maps its boolean to "on" or "off". Carousel click events
        // null the video placeholders, and video click events fill them from the event.
        data?.let { jsonData ->
            val dataHash = when(event) {
                is AnalyticsEvent.PurchaseEvent.PackageSelectionEvent -> JSONObject(jsonData.fill(
                    "\${package}" to null,
                    "\${lifecycle}" to null
                ))
                is AnalyticsEvent.PurchaseEvent.ConfirmationEvent -> JSONObject(jsonData.fill(
                    "\${auth0ID}" to null,
                    "\${MCID}" to marketingCloudId,
                    "\${hashedEmail}" to null,
                    "\${lifecycle}" to null,
                    "\${productSKU}" to null,
                    "\${ratePlan}" to null,
                    "\${subscriptionNumber}" to null,
                    "\${voucher}" to null,
                    "\${offer}" to null,
                    "\${originalPrice}" to null,
                    "\${finalPrice}" to null
                ))
                is AnalyticsEvent.PurchaseEvent.MerchantErrorEvent -> JSONObject(jsonData.fill(
                    "\${errorMessage}" to null
                ))
                is AnalyticsEvent.PurchaseEvent.GatewayTimeoutEvent -> JSONObject(jsonData.fill(
                    "\${errorMessage}" to null
                ))
                is AnalyticsEvent.LoginEvent.LoginManualEvent -> JSONObject(jsonData.fill(
                    "\${auth0ID}" to event.auth0ID,
                    "\${MCID}" to marketingCloudId,
                    "\${accountStatusSubType}" to (event.accountStatusSubType ?: "NO_ACCOUNT"),
                    "\${kayoAccountStatusSubType}" to (event.kayoAccountStatusSubType ?: "NO_ACCOUNT"),
                    "\${bingeAccountStatusSubType}" to (event.bingeAccountStatusSubType ?: "NO_ACCOUNT"),
                    "\${flashStatus}" to (event.accountStatusSubType ?: "NO_ACCOUNT"),
                    "\${kayoStatus}" to (event.kayoAccountStatusSubType ?: "NO_ACCOUNT"),
                    "\${bingeStatus}" to (event.bingeAccountStatusSubType ?: "NO_ACCOUNT")
                ))
                is AnalyticsEvent.LoginEvent.LoginAutoEvent -> JSONObject(jsonData.fill(
                    "\${auth0ID}" to event.auth0Id,
                    "\${profileID}" to event.profileId,
                    "\${MCID}" to marketingCloudId,
                    "\${accountStatusSubType}" to (event.accountStatusSubType ?: "NO_ACCOUNT"),
                    "\${kayoAccountStatusSubType}" to (event.kayoAccountStatusSubType ?: "NO_ACCOUNT"),
                    "\${bingeAccountStatusSubType}" to (event.bingeAccountStatusSubType ?: "NO_ACCOUNT"),
                    "\${flashStatus}" to (event.accountStatusSubType ?: "NO_ACCOUNT"),
                    "\${kayoStatus}" to (event.kayoAccountStatusSubType ?: "NO_ACCOUNT"),
                    "\${bingeStatus}" to (event.bingeAccountStatusSubType ?: "NO_ACCOUNT")
                ))
                is AnalyticsEvent.ProfileChangeEvent -> JSONObject(jsonData.fill(
                    "\${auth0ID}" to event.auth0Id,
                    "\${profileID}" to event.profileId,
                    "\${MCID}" to marketingCloudId
                ))
                is AnalyticsEvent.VideoPlayerInteractionEvent.QualityOptionEvent -> JSONObject(jsonData.fill(
                    "\${qualityOption}" to null
                ))
                is AnalyticsEvent.VideoPlayEvent.VideoStartEvent -> JSONObject(jsonData.fill(
                    "\${playCallResponse_assetID}" to event.playCallResponseAssetID,
                    "\${playCallResponse_assetType}" to event.playCallResponseAssetType,
                    "\${playCallResponse_duration}" to event.playCallResponseDuration,
                    "\${captionsStatus}" to event.captionsStatus,
                    "\${youboraExtraParam15_uniqueSessionID}" to event.youboraExtraParam15UniqueSessionID
                ))
                is AnalyticsEvent.UpNextEvent -> JSONObject(jsonData.fill(
                    "\${videoInitiation}" to event.videoInitiation,
                    "\${videoName}" to event.videoName,
                    "\${videoGroup}" to event.videoGroup
                ))
                is AnalyticsEvent.ContentCTAEvent -> JSONObject(jsonData.fill(
                    "\${ctaLabel}" to null,
                    "\${videoProgress}" to null,
                    "\${videoName}" to null,
                    "\${videoGroup}" to null
                ))
                is AnalyticsEvent.VideoPlayerInteractionEvent.WatchlistActionEvent -> JSONObject(jsonData.fill(
                    "\${watchlistAddOrRemove}" to null,
                    "\${data.playback.info.movieOrshow}" to null,
                    "\${data.type}" to null,
                    "\${data.clickthrough.movieOrshow}" to null
                ))
                is AnalyticsEvent.VideoPlayerInteractionEvent.CaptionOptionEvent -> JSONObject(jsonData.fill(
                    "\${subtitleAndAudioOption}" to null,
                    "\${subtitleAndAudioOptionButtonLabel}" to null
                ))
                is AnalyticsEvent.VideoPlayerInteractionEvent.CastingOptionEvent -> JSONObject(jsonData.fill(
                    "\${castingOption}" to null
                ))
                is AnalyticsEvent.VideoPlayerInteractionEvent.MaximiseMinimiseEvent -> JSONObject(jsonData.fill(
                    "\${maximiseMinimise}" to event.maximiseMinimise
                ))
                is AnalyticsEvent.VideoPlayerInteractionEvent.NextUpEvent -> JSONObject(jsonData.fill(
                    "\${nextVideo_assetID}" to event.nextVideoAssetID,
                    "\${videoName}" to event.videoName,
                    "\${videoGroup}" to event.videoGroup
                ))
                is AnalyticsEvent.VideoPlayerInteractionEvent.MuteUnMuteEvent -> JSONObject(jsonData.fill(
                    "\${muteUnmute}" to null
                ))
                is AnalyticsEvent.CaptionsEvent.ClosedCaptionsEvent -> JSONObject(jsonData.fill(
                    "\${closedCaptionButtonLabel}" to null
                ))
                is AnalyticsEvent.CarouselEvent.StandardCarouselClickEvent -> JSONObject(jsonData.fill(
                    "\${carouselLocation}" to event.carouselLocation,
                    "\${carouselLabel}" to event.carouselLabel,
                    "\${carouselTileLabel}" to event.carouselTileLabel,
                    "\${carouselTileType}" to event.carouselTileType,
                    "\${carouselCTALabel}" to event.carouselCTALabel,
                    "\${provider}" to event.provider,
                    "\${tileTagLabel}" to event.titleTagLabel,
                    "\${carouselPositionX}" to event.carouselPositionX,
                    "\${carouselPositionY}" to event.carouselPositionY,
                    "\${videoProgress}" to null,
                    "\${videoName}" to null,
                    "\${videoGroup}" to null,
                    "user-initiated-carousel" to null
                ))
                is AnalyticsEvent.CarouselEvent.StandardVideoClickEvent -> JSONObject(jsonData.fill(
                    "\${carouselLocation}" to event.carouselLocation,
                    "\${carouselLabel}" to event.carouselLabel,
                    "\${carouselTileLabel}" to event.carouselTileLabel,
                    "\${carouselTileType}" to event.carouselTileType,
                    "\${carouselCTALabel}" to event.carouselCTALabel,
                    "\${provider}" to event.provider,
                    "\${tileTagLabel}" to event.titleTagLabel,
                    "\${carouselPositionX}" to event.carouselPositionX,
                    "\${carouselPositionY}" to event.carouselPositionY,
                    "\${videoProgress}" to event.videoProgress,
                    "\${videoName}" to event.videoName,
                    "\${videoGroup}" to event.videoGroup
                ))
                is AnalyticsEvent.CarouselEvent.HeroCarouselClickEvent -> JSONObject(jsonData.fill(
                    "\${carouselLocation}" to event.carouselLocation,
                    "\${carouselTileLabel}" to event.carouselTileLabel,
                    "\${carouselTileType}" to event.carouselTileType,
                    "\${provider}" to event.provider,
                    "\${tileTagLabel}" to event.titleTagLabel,
                    "\${carouselCTALabel}" to event.carouselCTALabel,
                    "\${carouselPositionX}" to event.carouselPositionX,
                    "\${carouselPositionY}" to event.carouselPositionY,
                    "\${watchlistContent}" to event.watchlistContent,
                    "\${watchlistContentType}" to event.watchlistContentType,
                    "\${watchlistCategoryID}" to event.watchlistCategoryId,
                    "\${videoProgress}" to null,
                    "\${videoName}" to null,
                    "\${videoGroup}" to null,
                    "user-initiated-carousel" to null
                ))
                is AnalyticsEvent.CarouselEvent.HeroVideoClickEvent -> JSONObject(jsonData.fill(
                    "\${carouselLocation}" to event.carouselLocation,
                    "\${carouselTileLabel}" to event.carouselTileLabel,
                    "\${carouselTileType}" to event.carouselTileType,
                    "\${provider}" to event.provider,
                    "\${tileTagLabel}" to event.titleTagLabel,
                    "\${carouselCTALabel}" to event.carouselCTALabel,
                    "\${carouselPositionX}" to event.carouselPositionX,
                    "\${carouselPositionY}" to event.carouselPositionY,
                    "\${watchlistContent}" to null,
                    "\${watchlistContentType}" to null,
                    "\${watchlistCategoryID}" to null,
                    "\${videoProgress}" to event.videoProgress,
                    "\${videoName}" to event.videoName,
                    "\${videoGroup}" to event.videoGroup
                ))
                is AnalyticsEvent.SearchTrackingEvent.SearchClickEvent -> JSONObject(jsonData.fill(
                    "\${searchScreen}" to event.searchScreen,
                    "\${searchSource}" to event.searchSource
                ))
                is AnalyticsEvent.SearchTrackingEvent.SearchResultsEvent -> JSONObject(jsonData.fill(
                    "\${searchTerm}" to event.searchTerm,
                    "\${searchResult}" to event.searchResult,
                    "\${searchResultString}" to event.searchResultString
                ))
                is AnalyticsEvent.SearchTrackingEvent.SearchResultClickEvent -> JSONObject(jsonData.fill(
                    "\${searchPosition}" to event.searchPosition,
                    "\${searchTileLabel}" to event.searchTileLabel,
                    "\${searchTileType}" to event.searchTileType,
                    "\${searchTileProvider}" to event.searchTileProvider,
                    "\${searchTileTagLabel}" to event.searchTileTagLabel
                ))
                is AnalyticsEvent.RateUsEvent -> JSONObject(jsonData.fill(
                    "\${rateUsButtonLabel}" to event.rateUsButtonLabel
                ))
                is AnalyticsEvent.ClickEvent.FavouritesIconClickEvent -> JSONObject(jsonData.fill(
                    "\${favouritesLink}" to event.favouritesLink
                ))
                is AnalyticsEvent.ClickEvent.AddFavouriteEvent -> JSONObject(jsonData.fill(
                    "\${favouriteAdded}" to event.favouriteAdded
                ))
                is AnalyticsEvent.ClickEvent.RemoveFavouriteEvent -> JSONObject(jsonData.fill(
                    "\${favouriteRemoved}" to event.favouriteRemoved
                ))
                is AnalyticsEvent.ClickEvent.NotificationPermissionEvent -> JSONObject(jsonData.fill(
                    "\${hasPermission}" to if (event.hasPermission) "on" else "off"
                ))
                else -> JSONObject(jsonData)
            }
            // org.json reads "data.event.name" as one literal key, not as a nested path, so the
            // template must hold that exact top-level key. If it is missing, getString throws
            // JSONException and no action is sent. The name is read before underscore keys are
            // removed.
            val actionName = dataHash.getString("data.event.name")
            dataHash.removeUnderscoreKeys()
            // Goes through the companion function, so instance and static callers share the same
            // logging and send path.
            trackAction(actionName, dataHash.toStringMap())
        }
    }

    /**
     * Sends the profile's name, email and profile ID to Adobe as PII, along with the current
     * marketingCloudId and a fixed "fcm" push platform. If the cloud ID has not been set yet, it
     * is sent as the empty initial value.
     */
    override fun setContentMetadata(piiProfile: PiiProfile) {
        MobileCore.collectPii(mapOf(
            "firstName" to piiProfile.firstName,
            "lastName" to piiProfile.lastName,
            "email" to piiProfile.email,
            "ProfileID" to piiProfile.profileId,
            "marketingCloudId" to marketingCloudId,
            "pushPlatform" to "fcm"
        ))
    }

    /**
     * Sets the Campaign linkage fields from the profile, with the profile ID under "cusProfileId".
     * startSession clears them again.
     */
    override fun setPlaybackState(piiProfile: PiiProfile) {
        Campaign.setLinkageFields(mapOf(
            "firstName" to piiProfile.firstName,
            "lastName" to piiProfile.lastName,
            "email" to piiProfile.email,
            "cusProfileId" to piiProfile.profileId
        ))
    }

    companion object {
        /**
         * Logs the action name and data, then forwards both unchanged to MobileCore.trackAction.
         * Needs no instance, so code that has no manager can send an already-built action.
         */
        fun trackAction(name: String, data: HashMap<String, String>) {
            Logger.debug("Tracking analytics EVENT - <$name: $data>")
            MobileCore.trackAction(name, data)
        }
    }
}
