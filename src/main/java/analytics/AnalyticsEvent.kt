/*
 * Defines a closed set of analytics events, each carrying an eventName, an eventCategory and its
 * own payload fields. Nested sealed classes fix the category for a whole family, so their
 * subclasses pass only a name. Top-level subclasses pass only a name and keep the default
 * category. Because the hierarchy is sealed, a `when` over AnalyticsEvent can cover every case
 * without an else branch. Data classes compare by their payload fields, and objects are single
 * shared instances with no payload.
 */
package analytics

/**
 * Both properties are set once at construction and never change; eventCategory keeps its default
 * whenever a subclass supplies only a name.
 */
sealed class AnalyticsEvent(
    val eventName: String,
    val eventCategory : String = ""
) {
    /**
     * Every search event is filed under "searchTracking"; a subclass supplies only its own name.
     */
    sealed class SearchTrackingEvent(
        eventName: String,
    ) : AnalyticsEvent(eventName, "searchTracking") {

        /**
         * If the caller leaves out searchSource, it is filled with "search-icon".
         */
        data class SearchClickEvent(
            val searchScreen: String,
            val searchSource: String = "search-icon"
        ) : SearchTrackingEvent("searchClick")

        /**
         * searchResult is typed Any, so this data class's equals and hashCode depend on the
         * equality of whatever object is passed in.
         */
        data class SearchResultsEvent (
            val searchResult: Any,
            val searchTerm: String,
            val searchResultString: String
        ) : SearchTrackingEvent("searchResults")

        data class SearchResultClickEvent(
            val searchPosition: Int?,
            val searchTileLabel: String,
            val searchTileType: String,
            val searchTileProvider: String,
            val searchTileTagLabel: String,
        ) : SearchTrackingEvent("searchResultClick")
    }

    /**
     * Passes only a name, so eventCategory keeps its default.
     */
    data class ProfileChangeEvent(
        val auth0Id: String,
        val profileId: String
    ) : AnalyticsEvent("profile")

    /**
     * Both onboarding events are objects, so every use refers to the same instance with category
     * "onboarding".
     */
    sealed class OnboardingEvent(eventName: String) : AnalyticsEvent(eventName, "onboarding") {

        object FinishProfileEvent : OnboardingEvent("finishProfile")
        object OnboardingSkipEvent : OnboardingEvent("onboardingSkip")
    }

    /**
     * The category is passed by argument name, with the same effect as passing it in position.
     */
    sealed class CarouselEvent(eventName: String) : AnalyticsEvent(
        eventName,
        eventCategory = "carouselTracking"
    ) {

        /**
         * HeroCarouselClickEvent and HeroVideoClickEvent both use the name "hero", so only their
         * class and payload tell them apart.
         */
        data class HeroCarouselClickEvent(
            val carouselLocation: String,
            val carouselTileLabel: String,
            val carouselTileType: String,
            val provider: String,
            val titleTagLabel: String,
            val carouselCTALabel: String,
            val carouselPositionX: Int?,
            val carouselPositionY: Int?,
            val watchlistContent: String?,
            val watchlistContentType: String?,
            val watchlistCategoryId: String?,
        ) : CarouselEvent("hero")

        data class HeroVideoClickEvent(
            val carouselLocation: String,
            val carouselTileLabel: String,
            val carouselTileType: String,
            val provider: String,
            val titleTagLabel: String,
            val carouselCTALabel: String,
            val carouselPositionX: Int?,
            val carouselPositionY: Int?,
            val videoProgress: String,
            val videoName: String,
            val videoGroup: String,
        ) : CarouselEvent("hero")

        /**
         * StandardCarouselClickEvent and StandardVideoClickEvent both use the name "standard"; the
         * position fields are nullable, as in the hero events.
         */
        data class StandardCarouselClickEvent(
            val carouselLocation: String,
            val carouselLabel: String,
            val carouselTileLabel: String,
            val carouselTileType: String,
            val carouselCTALabel: String,
            val provider: String,
            val titleTagLabel: String,
            val carouselPositionX: Int?,
            val carouselPositionY: Int?,
        ) : CarouselEvent("standard")

        data class StandardVideoClickEvent(
            val carouselLocation: String,
            val carouselLabel: String,
            val carouselTileLabel: String,
            val carouselTileType: String,
            val carouselCTALabel: String,
            val provider: String,
            val titleTagLabel: String,
            val carouselPositionX: Int?,
            val carouselPositionY: Int?,
            val videoProgress: String,
            val videoName: String,
            val videoGroup: String,
        ) : CarouselEvent("standard")
    }

    /**
     * Login events use category "login" and the names "auto" or "manual".
     */
    sealed class LoginEvent(eventName: String) : AnalyticsEvent(eventName, "login") {

        data class LoginAutoEvent(
            val auth0Id: String?,
            val profileId: String?,
            val accountStatusSubType: String?,
            val kayoAccountStatusSubType: String?,
            val bingeAccountStatusSubType: String?,
        ) : LoginEvent("auto")
        /**
         * Every field is nullable, so the event can be built before any account data is known.
         */
        data class LoginManualEvent(
            val auth0ID: String?,
            val accountStatusSubType: String?,
            val kayoAccountStatusSubType: String?,
            val bingeAccountStatusSubType: String?,
        ) : LoginEvent("manual")
    }

    /**
     * A plain class rather than a data class, so two instances with the same label are not equal
     * and have no generated toString.
     */
    class RateUsEvent(
        val rateUsButtonLabel: String
    ) : AnalyticsEvent("rateUs")


    /**
     * All player interaction events share the category "videoPlayerInteractions".
     */
    sealed class VideoPlayerInteractionEvent(
        eventName: String
    ) : AnalyticsEvent(eventName, "videoPlayerInteractions") {

        data class MaximiseMinimiseEvent(
            val maximiseMinimise: String
        ) : VideoPlayerInteractionEvent("maximiseMinimise")

        /**
         * This class and the next four pass the same eventName, so a consumer keyed only on the
         * name cannot tell these five apart without checking the class.
         */
        data class WatchlistActionEvent(
            val watchlistAddOrRemove: String,
            val movieOrShow: String,
            val dataType: String,
            val clickThroughMovieOrShow: String
        ) : VideoPlayerInteractionEvent("")

        data class MuteUnMuteEvent(
            val muteUnmute: String
        ) : VideoPlayerInteractionEvent("")

        data class CastingOptionEvent(
            val castingOption: String
        ) : VideoPlayerInteractionEvent("")

        data class QualityOptionEvent(
            val qualityOption: String
        ) : VideoPlayerInteractionEvent("")

        data class CaptionOptionEvent(
            val subtitleAndAudioOption: String,
            val subtitleAndAudioOptionButtonLabel: String
        ) : VideoPlayerInteractionEvent("")

        data class NextUpEvent(
            val nextVideoAssetID: String,
            val videoName: String,
            val videoGroup: String
        ) : VideoPlayerInteractionEvent("nextUp")

        /**
         * These four singletons take no payload; only the name differs.
         */
        object PersistencePingEvent : VideoPlayerInteractionEvent("persistencePing")

        object StillThereEvent : VideoPlayerInteractionEvent("stillThere")

        object StillThereClickEvent : VideoPlayerInteractionEvent("stillThereClick")

        object PopoutPlayerEvent : VideoPlayerInteractionEvent("popoutPlayer")
    }

    data class UpNextEvent(
        val videoInitiation: String,
        val videoName: String,
        val videoGroup: String
    ) : AnalyticsEvent("upNext")

    /**
     * A singleton with the default category.
     */
    object UpNextDismissEvent : AnalyticsEvent("upNextDismiss")

    data class CastEvent(
        val casting_location: String,
        val content_type: String,
        val contentID: String
    ) : AnalyticsEvent("cast")

    /**
     * The parent fixes both the name "videoStart" and the category "videoPlay", so subclasses pass
     * no arguments. The named first argument sits in its own position, which lets the second stay
     * positional.
     */
    sealed class VideoPlayEvent() : AnalyticsEvent(eventName = "videoStart", "videoPlay") {

        /**
         * The last field defaults to null when the caller omits it.
         */
        data class VideoStartEvent(
            val playCallResponseAssetID: String,
            val playCallResponseAssetType: String,
            val playCallResponseDuration: String,
            val captionsStatus: String,
            val youboraExtraParam15UniqueSessionID: String? = null
        ) : VideoPlayEvent()
    }

    /**
     * The parent passes a single name to all four purchase subclasses and keeps the default
     * category, so they differ only by type and payload.
     */
    sealed class PurchaseEvent: AnalyticsEvent("") {

        data class PackageSelectionEvent(
            val packageLabel: String,
            val lifecycle: String
        ): PurchaseEvent()

        data class ConfirmationEvent(
            val auth0ID: String,
            val hashedEmail: String,
            val lifecycle: String,
            val productSKU: String,
            val ratePlan: String,
            val subscriptionNumber: String,
            val voucher: String,
            val offer: String,
            val originalPrice: String,
            val finalPrice: String
        ): PurchaseEvent()

        data class GatewayTimeoutEvent(
            val errorMessage: String
        ) : PurchaseEvent()

        data class MerchantErrorEvent(
            val errorMessage: String
        ): PurchaseEvent()
    }

    /**
     * As with PurchaseEvent, the parent sets one shared name and the default category for its
     * subclass.
     */
    sealed class CaptionsEvent: AnalyticsEvent(""){
        data class ClosedCaptionsEvent(
                val closedCaptionButtonLabel: String
        ): CaptionsEvent()
    }

    /**
     * Passes a name and no category, so the category keeps its default.
     */
    data class ContentCTAEvent(
        val ctaLabel: String,
        val videoProgress: String,
        val videoName: String,
        val videoGroup: String
    ): AnalyticsEvent("")

    /**
     * Click events share the category "click" and pass distinct names.
     */
    sealed class ClickEvent(eventName: String) : AnalyticsEvent(eventName, "click") {

        data class AddFavouriteEvent(
            val favouriteAdded: String
        ) : ClickEvent("addFavourite")

        data class RemoveFavouriteEvent(
            val favouriteRemoved: String
        ) : ClickEvent("removeFavourite")

        data class FavouritesIconClickEvent(
            val favouritesLink: String
        ) : ClickEvent("favouritesIconClick")

        /**
         * Holds a Boolean rather than a string label, unlike the other click events.
         */
        data class NotificationPermissionEvent(
            val hasPermission: Boolean
        ) : ClickEvent("notificationPermission")

        /**
         * A singleton with no payload.
         */
        object EpgScrollEvent : ClickEvent("epgScroll")
    }
}
