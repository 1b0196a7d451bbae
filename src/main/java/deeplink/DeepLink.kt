/*
 * Turns deep-link intents and URL strings into DeepLinkContent values. parseIntent takes the URL
 * from the intent's data or its "uri" extra and passes it to parseUrl, which tests fixed path
 * patterns in order and otherwise defers to Uri.parseUriPath. That function reads "key!value" path
 * pairs through findGroupValue and classifies the path with matchPathType over the ordered
 * pathTypeMappings. Unmatched or unparsable input becomes DeepLinkNone.
 */
package deeplink

import android.content.Intent
import android.net.Uri
import app.deeplink.ClickThroughType
import app.deeplink.DeepLinkBingelists
import app.deeplink.DeepLinkCategoriesForYou
import app.deeplink.DeepLinkChannelForYou
import app.deeplink.DeepLinkClickThroughContent
import app.deeplink.DeepLinkContent
import app.deeplink.DeepLinkExternalBrowser
import app.deeplink.DeepLinkFavorites
import app.deeplink.DeepLinkFixtures
import app.deeplink.DeepLinkFlashlists
import app.deeplink.DeepLinkKids
import app.deeplink.DeepLinkMovies
import app.deeplink.DeepLinkMyAccount
import app.deeplink.DeepLinkNone
import app.deeplink.DeepLinkOnBoarding
import app.deeplink.DeepLinkProfile
import app.deeplink.DeepLinkSchedule
import app.deeplink.DeepLinkSearch
import app.deeplink.DeepLinkSettings
import app.deeplink.DeepLinkVideo
import app.deeplink.DeeplinkClickThrough
import app.deeplink.Video
import app.deeplink.VideoClickThrough
import timber.log.Timber
import java.net.URISyntaxException
import java.util.Locale

/**
 * Path fragments for each click-through type, built once on first use. matchPathType takes the
 * first entry whose fragment occurs anywhere in the path, so earlier entries win: "/event-centre"
 * is listed before "/event" and maps to EVENTCENTRE, and "/shows/genre!drama" reaches
 * SHOWS_GENRE_2 before the shorter "/show" entry.
 */
val pathTypeMappings = lazy {
    listOf(
        ClickThroughType.CHANNEL to "/channels",
        ClickThroughType.CATEGORY to "/categories",
        ClickThroughType.VIDEO to "/video",
        ClickThroughType.TOPIC to "/topic",
        ClickThroughType.FLASHPOINT to "/flashpoint",
        ClickThroughType.MOVIES_GENRE_2 to "/movies/genre",
        ClickThroughType.COLLECTION to "/collection",
        ClickThroughType.KIDS_GENRE_2 to "/kids/genre",
        ClickThroughType.ASSET to "/asset",
        ClickThroughType.MOVIES_ASSET_2 to "/movies/asset",
        ClickThroughType.SHOWS_GENRE_2 to "/shows/genre",
        ClickThroughType.SHOWS_ASSET_2 to "/shows/asset",
        ClickThroughType.SHOW to "/show",
        ClickThroughType.EVENTCENTRE to "/event-centre",
        ClickThroughType.EVENT to "/event",
        ClickThroughType.MATCHCENTRE to "/fixture",
        ClickThroughType.SHOWS to "/shows",
        ClickThroughType.TEAM to "/team",
        ClickThroughType.SERIES to "/series",
        ClickThroughType.SPORT to "/sports"
    )
}

// Value of the first "key!value" match whose key equals [key].
fun Sequence<MatchResult>.findGroupValue(key: String): String? =
    find { it.groupValues[1] == key }?.let { it.groupValues[2] }

/**
 * Each fragment is compiled as a regex and may match mid-path, and when nothing matches the result
 * is ClickThroughType.UNKNOWN.
 */
fun matchPathType(path: String) = pathTypeMappings.value.find {
    path.contains(it.second.toRegex())
}?.first ?: ClickThroughType.UNKNOWN

/**
 * A null intent, one with neither a data URI nor a "uri" extra, or a history relaunch gives
 * DeepLinkNone, and the data URI takes precedence over the extra.
 */
fun parseIntent(intent: Intent?): DeepLinkContent = intent?.run {
    val intentUrl = data?.toString() ?: getStringExtra("uri")
    if (intentUrl != null) {
        // Intents relaunched from recents are not handled again
        if (flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0) {
            DeepLinkNone
        } else {
            parseUrl(intentUrl)
        }
    } else {
        DeepLinkNone
    }
} ?: DeepLinkNone

/**
 * Only hosts starting with "flash" or "binge" (click-through content) or "kayo" (video) are
 * parsed. A null host becomes "" and, like a null path or any other host, gives DeepLinkNone.
 */
fun Uri.parseUriPath(): DeepLinkContent =
    if (host.orEmpty().startsWith("flash") || host.orEmpty().startsWith("binge")) {
        path?.run {
            // Each match yields a lowercase key up to its first non-letter, an optional suffix,
            // then "!" and an alphanumeric value, so "season-2!ab3" gives key "season" and value
            // "ab3".
            val pathSegmentMatches = "(?:([a-z]+)(?:[a-z0-9-]+)?!([a-zA-Z0-9]+))".toRegex().findAll(this)
            val assetId = pathSegmentMatches.findGroupValue("asset")
            val showId = pathSegmentMatches.findGroupValue("show")
            val seasonId = pathSegmentMatches.findGroupValue("season")
            // The enum's toString is lowercased with Locale.ROOT so the result does not depend on
            // the device locale.
            val type = matchPathType(this).toString().lowercase(Locale.ROOT)
            val channelId = pathSegmentMatches.findGroupValue("channel") ?: ""
            val movieId = pathSegmentMatches.findGroupValue("movie") ?: ""
            val flashpointId = pathSegmentMatches.findGroupValue("flashpoint") ?: ""
            val genreId = pathSegmentMatches.findGroupValue("genre")
            val subGenreId = pathSegmentMatches.findGroupValue("subgenre")
            val collectionId = pathSegmentMatches.findGroupValue("collection")

            val clickThrough = DeeplinkClickThrough(
                true,
                assetId,
                showId,
                channelId,
                seasonId,
                movieId,
                this,
                type,
                flashpointId,
                genreId,
                subGenreId,
                collectionId
            )
            DeepLinkClickThroughContent(clickThrough)
        } ?: DeepLinkNone
    } else {
        if (host.orEmpty().startsWith("kayo")) {
            path?.run {
                // This is the same key!value pattern, but values here allow only lowercase letters
                // and digits. "fixture!ab12CD" yields "ab12", and a value starting with an
                // uppercase letter is not found.
                val pathSegmentMatches = "(?:([a-z]+)(?:[a-z0-9-]+)?!([a-z0-9]+))".toRegex().findAll(this)
                val sportId = pathSegmentMatches.findGroupValue("sport")
                val fixtureId = pathSegmentMatches.findGroupValue("fixture")
                val teamId = pathSegmentMatches.findGroupValue("team")
                val showId = pathSegmentMatches.findGroupValue("show")
                val type = matchPathType(this)
                val seriesId = pathSegmentMatches.findGroupValue("series")
                val eventId = pathSegmentMatches.findGroupValue("event")
                val day = pathSegmentMatches.findGroupValue("day")?.toIntOrNull()
                val show = pathSegmentMatches.findGroupValue("show")
                val season = pathSegmentMatches.findGroupValue("season")

                val videoClickThrough = VideoClickThrough(
                    type,
                    sportId,
                    sportId, seriesId, fixtureId, eventId, teamId, day = day, showCategoryId = show, showSeasonCategoryId = season
                )

                val video = Video(showId, sportId, fixtureId, videoClickThrough)
                DeepLinkVideo(video)
            } ?: DeepLinkNone
        } else {
            DeepLinkNone
        }
    }

/**
 * Classifies a profile link as edit, add or plain by substring checks on the path, with "edit"
 * tested first, so a path containing both words is treated as an edit.
 */
fun Uri.parseEditLink(): DeepLinkProfile =
    when {
        path.orEmpty().contains("edit") -> {
            "(/[a-zA-Z0-9-]+)(?:/[a-zA-Z0-9]+)(/[a-zA-Z0-9-]+)".toRegex()
                .findAll(path.orEmpty()).findGroupValue("/profile")?.removePrefix("/").run {
                    DeepLinkProfile(false, true, this)
                }
        }

        path.orEmpty().contains("add") -> {
            DeepLinkProfile(true, false, null)
        }

        else -> {
            DeepLinkProfile(false, false, null)
        }
    }

/**
 * The when branches are tried top to bottom and the first match wins, so their order decides
 * overlaps. Only URISyntaxException is caught, and any other exception from parsing reaches the
 * caller.
 */
fun parseUrl(url: String): DeepLinkContent =
    try {
        val uri = Uri.parse(url)
        val path: String = uri.path.orEmpty()
        when {
            // This is checked against the whole URL string, query included, before any path rule,
            // so "/video?$web_only=true" opens externally.
            url.contains("\$web_only=true") -> {
                DeepLinkExternalBrowser(url)
            }

            path.endsWith("/browse") -> {
                DeepLinkNone
            }

            // Both ends must be the bare "/channels", so "/channels/channel!x" falls through to
            // parseUriPath instead.
            path.startsWith("/channels") && path.endsWith("/channels") -> {
                DeepLinkChannelForYou
            }

            path.startsWith("/categories") && path.endsWith("/categories") -> {
                DeepLinkCategoriesForYou
            }

            path.endsWith("/flashlists") -> {
                DeepLinkFlashlists
            }

            path.endsWith("/shows") -> {
                DeepLinkFavorites
            }

            path.startsWith("/my-account") -> {
                DeepLinkMyAccount
            }

            path.endsWith("/settings") -> {
                DeepLinkSettings
            }

            path.startsWith("/search") -> {
                DeepLinkSearch(uri.getQueryParameter("q").orEmpty())
            }

            path.endsWith("/movies") -> {
                DeepLinkMovies
            }

            path.endsWith("/bingelists") -> {
                DeepLinkBingelists
            }

            path.endsWith("/kids") -> {
                DeepLinkKids
            }

            path.startsWith("/profile") -> {
                uri.parseEditLink()
            }

            path.startsWith("/onboarding") -> {
                // Uses the last segment after "onboarding": "/onboarding/step-2" gives "step-2",
                // while a bare "/onboarding" has no such segment and gives DeepLinkNone.
                val onboardingStep = uri.pathSegments.drop(1).lastOrNull()
                if (!onboardingStep.isNullOrBlank()) {
                    DeepLinkOnBoarding(onboardingStep)
                } else {
                    DeepLinkNone
                }
            }

            path.endsWith("/sports") -> {
                DeepLinkSchedule
            }

            path.startsWith("/fixtures") -> {
                val pathSegmentMatches: Sequence<MatchResult> = "(?:([a-z]+)(?:[a-z0-9-]+)?!([a-z0-9]+))".toRegex()
                    .findAll(path)
                DeepLinkFixtures(pathSegmentMatches.findGroupValue("sport"))
            }

            path.endsWith("/freebies") -> {
                DeepLinkNone
            }

            else -> {
                uri.parseUriPath()
            }
        }
    } catch (e: URISyntaxException) {
        Timber.e(e, "Exception while parsing deep link URL.")
        DeepLinkNone
    }
