/*
 * Sends each kind of deep link to a navigation action. handleDeepLink branches on the link's type.
 * Most links make a single call on the onboarding view. Video links open the player, and profile
 * links check the stored profiles before choosing a screen. Click-through links are rebuilt as a
 * ContentPanelApiModel.ClickThrough, turned into a navigation destination, given a title taken
 * from its query map or URL, and passed to the profile callbacks. Onboarding links match a step
 * name to an onboarding step.
 */
package analytics.youbora

import app.analytics2.capitalizeWords
import app.contentpanel.toClickThroughNavigation
import app.deeplink.*
import app.navigation.ContentNavigationDestination
import app.onboarding.OnboardingFlow
import app.onboarding.ContentCallbacks
import app.navigation.VideoNavigationDestination
import app.content3.ContentPanelModel.PlaybackType
import app.onboarding.OnboardingView
import app.onboarding.ProfileCallbacks
import app.profile.ProfileRepository
import app.profile3.ProfileSelectionViewModel3
import app.view.pooling.ListHelper
import au.com.velsarex.network.model.ContentPanelApiModel
import au.com.velsarex.network.model.Profile

/**
 * Holds only its five collaborators and keeps no state of its own, so each call depends only on
 * the link and the current profiles.
 */
class DeepLinkHandler(
    private val mainNavigation: OnboardingView,
    private val contentNavigation: ProfileCallbacks,
    private val profileRepository: ProfileRepository,
    private val onboardingNavigation: OnboardingFlow,
    private val videoNavigation: ContentCallbacks
) {

    @Suppress("ComplexMethod", "LongMethod")
    fun handleDeepLink(deepLinkData: DeepLinkContent) {
        when (deepLinkData) {
            is DeepLinkNone -> mainNavigation.showHome()
            is DeepLinkHome -> mainNavigation.showHome()
            // A video link opens the player on the video it names.
            is DeepLinkVideo -> deepLinkData.video.id?.let {
                // This runs only when the video has an id. With a null id the link does nothing.
                // The id fills both of the first two arguments, and playback type is VOD.
                videoNavigation.onContentLoaded(VideoNavigationDestination(it, it, "", "", null, true, null, PlaybackType.VOD, false, 0, -1))
            }
            is DeepLinkChannelForYou -> mainNavigation.showSummary()
            is DeepLinkCategoriesForYou -> mainNavigation.dismiss()
            is DeepLinkFavorites -> mainNavigation.showFavourites()
            is DeepLinkMovies -> mainNavigation.showPrevious()
            is DeepLinkFlashlists -> mainNavigation.showEmptyState()
            is DeepLinkBingelists -> mainNavigation.hideFavourites()
            is DeepLinkKids -> mainNavigation.showError()
            is DeepLinkSearch -> mainNavigation.setTitle(deepLinkData.query)
            is DeepLinkProfile -> {
                if (deepLinkData.actionAdd) {
                    // The add screen opens with the placeholder profile only while fewer than five
                    // profiles exist. For example, four profiles open it, while five go to the
                    // first profile instead.
                    if (profileRepository.getProfiles().size < 5) {
                        mainNavigation.showProfileDetails("deeplink_add_profile", ProfileSelectionViewModel3.PLACEHOLDER_PROFILE)
                    } else {
                        openFirstProfile()
                    }
                } else if (deepLinkData.actionEdit) {
                    // A missing profileId becomes an empty string before the lookup. An id that
                    // matches no stored profile falls back to the first profile.
                    val profileId = deepLinkData.profileId ?: ""
                    val profile = profileRepository.getProfiles().firstOrNull { it.id == profileId }
                    if (profile != null) {
                        mainNavigation.showProfileDetails("deeplink_edit_profile", profile)
                    } else {
                        openFirstProfile()
                    }
                } else {
                    openFirstProfile()
                }
            }
            is DeepLinkSettings -> mainNavigation.hideLoading()
            is DeepLinkMyAccount -> mainNavigation.showLoading()
            is DeepLinkClickThroughContent -> {
                val clickThrough = deepLinkData.deeplinkClickThrough
                // Copies the deep link's fields into a ClickThrough and fills the remaining fields
                // with empty strings, false, -1.0f or 0. The arguments are positional, so their
                // order has to match the constructor.
                var contentClickThrough = ContentPanelApiModel.ClickThrough(
                    "",
                    "",
                    false,
                    -1.0f,
                    -1.0f,
                    clickThrough.navigate,
                    emptyList(),
                    false,
                    clickThrough.asset,
                    "",
                    clickThrough.collection,
                    0,
                    clickThrough.show,
                    clickThrough.channel,
                    clickThrough.season,
                    clickThrough.movie,
                    clickThrough.genre,
                    clickThrough.subgenre,
                    "",
                    clickThrough.url,
                    "",
                    clickThrough.type,
                    clickThrough.flashpoint,
                    false
                )
                // The converted navigation supplies the type and query map that choose how the
                // title is built below.
                var navigation = toClickThroughNavigation(contentClickThrough)

                // Takes the text between the first '-' and the first '!', turns dashes into spaces
                // and runs it through capitalizeWords. For example, "a-b-c!d" gives substring
                // "b-c", then "b c". Without a '!' after the first '-', the text runs to the end.
                fun extractTitle(input: String) = input
                    .substringAfter("-").substringBefore("!")
                    .replace("-", " ")
                    .capitalizeWords()

                var title = ""
                // A null URL is treated as an empty string, so the URL-based branches always get a
                // non-null input.
                val url = clickThrough.url ?: ""
                val queryMap = navigation.queryMap
                when (navigation.type) {
                    ContentNavigationDestination.ContentType.CHANNEL -> {
                        // The channel part has its dashes turned into spaces and goes through
                        // capitalizeWords. If the category is present and not blank, " : " and the
                        // category are appended. A missing channel with a category present leaves
                        // the title starting with " : ".
                        title += queryMap["channel"]?.replace("-", " ")?.capitalizeWords() ?: ""
                        queryMap["category"]?.replace("-", " ")?.capitalizeWords()?.let {
                            if (!it.isNullOrBlank()) {
                                title = "$title : $it"
                            }
                        }
                    }
                    ContentNavigationDestination.ContentType.CATEGORY -> {
                        queryMap["category"]?.replace("-", " ")?.capitalizeWords()?.let {
                            title = it
                        }
                    }
                    ContentNavigationDestination.ContentType.SHOW -> {
                        // With a season key, only the first URL path segment that contains
                        // "season" is used. For example, ".../season-2-extras!x" gives "2-extras",
                        // then "2 extras", before capitalizeWords. With no such segment, the title
                        // stays empty going into extractTitle.
                        if (queryMap.keys.contains("season")) {
                            title = url.split("/").find { it.contains("season") } ?: title
                            title = extractTitle(title)
                        } else {
                            // Without a season key, the whole URL is used, so everything before
                            // its first dash is dropped. For example, "a/b-c!d" yields "c".
                            title = extractTitle(url)
                        }
                    }
                    ContentNavigationDestination.ContentType.SHOWS_GENRE,
                    ContentNavigationDestination.ContentType.MOVIES_GENRE,
                    ContentNavigationDestination.ContentType.KIDS_GENRE -> {
                        // Builds "genre / subgenre" in the same way as the channel title. A
                        // missing genre with a subgenre present starts the title with " / ".
                        title = queryMap["genre"]?.replace("-", " ")?.capitalizeWords() ?: ""
                        queryMap["subgenre"]?.replace("-", " ")?.capitalizeWords()?.let {
                            if (!it.isNullOrBlank()) {
                                title = "$title / $it"
                            }
                        }
                    }
                    ContentNavigationDestination.ContentType.ASSET -> {
                        // The asset, collection and show-asset types all take their title from the
                        // whole URL through extractTitle.
                        title = extractTitle(url)
                    }
                    ContentNavigationDestination.ContentType.MOVIES_ASSET -> {
                        title = extractTitle(url)
                    }
                    ContentNavigationDestination.ContentType.SHOWS_ASSET -> {
                        title = extractTitle(url)
                    }
                    ContentNavigationDestination.ContentType.COLLECTION -> {
                        title = extractTitle(url)
                    }
                    ContentNavigationDestination.ContentType.TOPIC -> {
                        // A topic title is built only when the query map has a topic key.
                        // Otherwise the title stays empty.
                        if (queryMap.keys.contains("topic")) {
                            title = url.split("/").find { it.contains("topic") } ?: title
                            title = extractTitle(title)
                        }
                    }
                    else -> {
                    }
                }
                // The copy replaces only the title and sets replaceCurrentPage to false before the
                // destination goes to onResult.
                navigation = navigation.copy(title = title, replaceCurrentPage = false)
                contentNavigation.onResult(navigation)
            }
            is DeepLinkOnBoarding -> {
                // The step path must equal one of the enum's step strings exactly. A null or
                // unknown path shows home. Each known step calls toggleFavourite with the matching
                // profile step, false and the ONBOARDING flow.
                when (OnboardingStep.values().firstOrNull {
                    it.step == deepLinkData.stepPath
                }) {
                    OnboardingStep.INTRO -> {
                        onboardingNavigation.toggleFavourite(Profile.OnboardingStep.WELCOME, false, OnboardingFlow.NavigationFlow.ONBOARDING)
                    }
                    OnboardingStep.CHANNELS -> {
                        onboardingNavigation.toggleFavourite(Profile.OnboardingStep.CHANNEL, false, OnboardingFlow.NavigationFlow.ONBOARDING)
                    }
                    OnboardingStep.CATEGORIES -> {
                        onboardingNavigation.toggleFavourite(Profile.OnboardingStep.CATEGORIES, false, OnboardingFlow.NavigationFlow.ONBOARDING)
                    }
                    OnboardingStep.SUMMARY -> {
                        onboardingNavigation.toggleFavourite(Profile.OnboardingStep.SUMMARY, false, OnboardingFlow.NavigationFlow.ONBOARDING)
                    }
                    else -> mainNavigation.showHome()
                }
            }
        }
    }

    /**
     * Shows the profile that ListHelper.firstOrNull returns. When it returns null, nothing
     * happens.
     */
    fun openFirstProfile() {
        ListHelper.firstOrNull(profileRepository.getProfiles())?.let { profile ->
            mainNavigation.showProfile(profile)
        }
    }

    /**
     * Each step string is the exact text a deep link's step path must carry to select that step.
     */
    enum class OnboardingStep(val step: String) {
        INTRO("intro"),
        CHANNELS("channels"),
        CATEGORIES("categories"),
        SUMMARY("summary")
    }
}
