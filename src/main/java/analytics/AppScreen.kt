package analytics

import app.analytics2.capitalizeFirst
import n.MessageFormatter

/**
 * Data-class screens pass a null name, so their identity comes from their own fields through
 * data-class equality. A section can be null or, for LandingScreen, an empty string, and anything
 * that compares sections sees these as different values.
 */
sealed class AppScreen
/**
 * The default constructor for an app screen.
 *
 * @param name The name of the analytics screen.
 * @param section The screen's section in the flash navigation hierarchy.
 **/
(val name: String?, val section: String?) {

    /**
     * The app's initial loading screen.
     */
    object LandingScreen: AppScreen("landing", "")

    /**
     * A screen that is part of the app's onboarding process.
     *
     * @param name The name of the analytics screen.
     */
    sealed class OnboardingScreen(name: String) : AppScreen(name, "onboarding") {
        /**
         * The screen shown if the user opts to skip the onboarding process.
         */
        object SkipScreen : OnboardingScreen("skip")

        /**
         * Screen for choosing what categories you're interested in.
         */
        object NewsCategoriesScreen : OnboardingScreen("newsCategories")

        /**
         * Screen for choosing what channels you're interested in.
         */
        object ChannelsScreen : OnboardingScreen("channels")

        /**
         * Screen for selecting the other selections you made.
         */
        object YourSelectionsScreen : OnboardingScreen("yourSelections")

        /**
         * The welcome screen.
         */
        object WelcomeScreen : OnboardingScreen("welcome")
    }

    /**
     * Sealed class representing screens in the 'My' tabs
     */
    sealed class MyScreen(name: String?) : AppScreen(name, MessageFormatter.format("my", ContentScreen.CategoriesScreen.flashPath)) {

        /**
         * This is used for default my screens within the app.
         *
         * Prefer this class instead of directly creating screens with [MyScreen].
         */
        class MyDefaultScreen protected constructor() : MyScreen(null)

        /**
         * The name is built from the same arguments as the MyScreen section, so this screen
         * reports the same string for both. Reading CategoriesScreen.flashPath forces that object
         * to initialise first. It must never refer back to a MyScreen object, or circular
         * initialisation could read flashPath as null.
         */
        object MyHomeScreen: MyScreen(MessageFormatter.format("my", ContentScreen.CategoriesScreen.flashPath))

        /**
         * Analytics representing the 'My Account' screen
         */
        object MyAccountScreen: MyScreen("myAccount")

        /**
         * Analytics representing the 'Profiles' screen
         */
        object ProfilesScreen: MyScreen("profiles")

        /**
         * Analytics representing the 'Manage Profiles' screen
         */
        object ManageProfilesScreen: MyScreen("manageProfiles")

        /**
         * Analytics representing the 'Edit Profiles' screen
         */
        object EditProfilesScreen: MyScreen("editProfiles")

        /**
         * Analytics representing the 'Delete Profiles' screen
         */
        object DeleteProfilesScreen: MyScreen("deleteProfiles")

        /**
         * Analytics representing the 'Create Profile' screen
         */
        object CreateProfileScreen: MyScreen("createProfile")

        /**
         * Analytics representing the 'MY HELP & SUPPORT' screen
         */
        object MyHelpAndSupportScreen: MyScreen("my${ContentScreen.CategoriesScreen.flashPath}HelpAndSupport")

        /**
         * Analytics representing the 'MY ABOUT' screen
         */
        object MyAboutScreen: MyScreen("my${ContentScreen.CategoriesScreen.flashPath}About")

        /**
         * This is used for my product help and support FAQ screens within the app.
         *
         * Prefer this class instead of directly creating screens with [MyScreen].
         *
         * @property faqTitle The title of the screen to be tracked.
         */
        data class MyProductHelpAndSupportFAQScreen protected constructor(val faqTitle: String): MyScreen(null)
    }

    // Only subclasses whose parent is ContentScreen get the section "content". ChannelCategoryPage
    // and ChannelPageScreen are nested here but extend AppScreen directly. Their name and section
    // are both null, and a when over ContentScreen will not match them.
    sealed class ContentScreen(name: String?) : AppScreen(name, "content") {

        /**
         * Screen for seeing all possible categories you can interact with.
         */
        object CategoriesScreen: ContentScreen("categories")

        /**
         * The search screen.
         */
        object SearchScreen: ContentScreen("search")

        /**
         * This is used for any episode details page screens within the app.
         *
         * Prefer this class instead of directly creating screens with [ContentScreen].
         *
         * @property showName Name of the show
         * @property monthYear MonthYear
         * @property episode Episode
         */
        data class EpisodeDetailScreen protected constructor(val showName: String, val monthYear: String, val episode: String): ContentScreen(null)

        /**
         * This is used for any show detail screens within the app.
         *
         * Prefer this class instead of directly creating screens with [ContentScreen].
         *
         * IMPORTANT: Make sure the [showName] provided is not a duplicate!
         *
         * @property showName Name of the show
         */
        data class ShowDetailScreen protected constructor(val showName: String): ContentScreen(null)

        /**
         * This is used for any category page screens within the app.
         *
         * Prefer this class instead of directly creating screens with [ContentScreen].
         *
         * IMPORTANT: Make sure the combination of the [metaCategoryName] provided is not a duplicate!
         *
         * @property metaCategoryName The meta name of the category
         */
        data class CategoryPageScreen protected constructor(val metaCategoryName: String): ContentScreen(null)

        /**
         * This is used for any extras screens within the app.
         *
         * Prefer this class instead of directly creating screens with [ContentScreen].
         *
         * IMPORTANT: Make sure the combination of the [type], [headline], and [title] provided is not a duplicate!
         *
         * @property type Extra type name of the show
         * @property headline Headline of the extra
         * @property title Title of the extra
         */
        data class ExtrasScreen protected constructor(val type: String, val headline: String, val title: String): ContentScreen(null)

        /**
         * This is used for FlashPoint screens within the app.
         *
         * Prefer this class instead of directly creating screens with [ContentScreen].
         *
         * IMPORTANT: Make sure the [metaName] provided is not a duplicate!
         *
         * @property metaName The identifier of the FlashPoint screen
         */
        data class FlashPointScreen protected constructor(val metaName: String): ContentScreen(null)

        /**
         * This is used for topic screens within the app.
         *
         * Prefer this class instead of directly creating screens with [ContentScreen].
         *
         * IMPORTANT: Make sure the [metaTopicName] provided is not a duplicate!
         *
         * @property metaTopicName The topic identifier of the topic screen
         */
        data class TopicPageScreen protected constructor(val metaTopicName: String): ContentScreen(null)

        /**
         * This is used for channel category screens within the app.
         *
         * Prefer this class instead of directly creating screens with [AppScreen].
         *
         * IMPORTANT: Make sure the [channel] provided is not a duplicate!
         *
         * @property channel The channel identifier of the channel category screen
         */
        data class ChannelCategoryPage protected constructor(val channel: String): AppScreen(null, null)

        /**
         * This is used for the channel page screens within the app.
         *
         * Prefer this class instead of directly creating screens with [AppScreen].
         *
         * IMPORTANT: Make sure the [channel] and [tab] provided is not a duplicate!
         *
         * @property channel The channel identifier of the channel page screen
         * @property tab The tab that the channel screen was on
         */
        data class ChannelPageScreen protected constructor(val channel: String, val tab: String): AppScreen(null, null)
    }

    // Name and section are both null, so OfferScreen is told apart only by offerCode. Two
    // instances with the same code compare equal.
    sealed class OfferScreenBase: AppScreen(null, null) {

        /**
         * This is used for offer screen within the app.
         *
         * IMPORTANT: Make sure the [offerCode] provided is not a duplicate!
         *
         * @property offerCode This will be used for gift offers
         */
        data class OfferScreen(val offerCode: String): OfferScreenBase()
    }

    /** The flash section name with its first letter capitalized. */
    val flashPath = "flash".capitalizeFirst()
}
